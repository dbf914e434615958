/*
 * Turns a recently searched yi-ji list into a ("history", list of (id, text)) pair. create stores
 * the list argument, and invokeSuspend fetches texts for its ids, either Chinese only or bilingual
 * depending on the language code. Each text is then paired with the id at the same position.
 */
package app.almanac.loader;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.Pair;

import android.content.Context;


import calendar.ChineseCalendarText;


import com.velrobex.chineselunarcalendar.data.local.prefs.model.RecentlySearchedYiJiList;

import java.util.ArrayList;

public final class RecentYiJiHistoryLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the RecentlySearchedYiJiList passed to invoke; it is set only in create.
     */
    public Object recentList;

    public final LanguageRepository repository;

    public RecentYiJiHistoryLoader(LanguageRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RecentYiJiHistoryLoader loader = new RecentYiJiHistoryLoader(this.repository, continuation);
        loader.recentList = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Here the first argument is the list itself, not a coroutine scope, and create stores it
        // in recentList.
        return ((RecentYiJiHistoryLoader) create((RecentlySearchedYiJiList) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RecentlySearchedYiJiList recentlySearchedYiJiList = (RecentlySearchedYiJiList) this.recentList;
        LanguageRepository repository = this.repository;
        String languageCode = repository.getLanguageCode();
        // A code without "zh" (case-sensitive) selects the bilingual texts.
        boolean notChinese = !StringsKt.contains(languageCode, "zh", false);
        boolean traditional = StringsKt.equals(languageCode, "zh_tw", true);
        Context context = repository.context;
        // The traditional flag is passed to both the Chinese-only and the bilingual lookup.
        String[] texts = !notChinese ? ChineseCalendarText.getInstance().getYiJiTexts(context, recentlySearchedYiJiList.getYiJiIdList(), traditional) : ChineseCalendarText.getInstance().getBilingualYiJiTexts(context, recentlySearchedYiJiList.getYiJiIdList(), traditional);
        ArrayList arrayList = new ArrayList(texts.length);
        int length = texts.length;
        int i = 0;
        int index = 0;
        // i and index advance together, so the nth text is paired with the nth id. The id list
        // must have at least as many entries as there are texts, or get throws.
        while (i < length) {
            String text = texts[i];
            arrayList.add(new Pair(recentlySearchedYiJiList.getYiJiIdList().get(index), text));
            i++;
            index++;
        }
        // The pair is keyed by the fixed string "history".
        return new Pair("history", arrayList);
    }
}
