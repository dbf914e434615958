package app.almanac.loader;

import B8.x_2;

import android.content.Context;

import H8.i_2;
import N8.e_2;
import F8.d_2;

import calendar.ChineseCalendarText;

import X8.f_2;
import X8.n_2;

import com.velrobex.chineselunarcalendar.data.local.prefs.model.RecentlySearchedYiJiList;

import java.util.ArrayList;

/**
 * Coroutine body that turns the recently searched yi/ji id list into (id, text) pairs, returned
 * under the key "history".
 */
public final class RecentYiJiHistoryLoader extends i_2 implements e_2 {

    public Object recentList;

    public final LanguageRepository repository;

    public RecentYiJiHistoryLoader(LanguageRepository repository, d_2 continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        RecentYiJiHistoryLoader loader = new RecentYiJiHistoryLoader(this.repository, continuation);
        // The list passed to create is stored here for invokeSuspend to read.
        loader.recentList = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecentYiJiHistoryLoader) create((RecentlySearchedYiJiList) obj, (d_2) obj2)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        B8.a_2.d(obj);
        RecentlySearchedYiJiList recentlySearchedYiJiList = (RecentlySearchedYiJiList) this.recentList;
        LanguageRepository repository = this.repository;
        String languageCode = repository.getLanguageCode();
        boolean notChinese = !f_2.b0(languageCode, "zh");
        boolean traditional = n_2.T(languageCode, "zh_tw");
        Context context = repository.context;
        // Plain texts are used when notChinese is false, bilingual texts otherwise.
        String[] texts = !notChinese ? ChineseCalendarText.getInstance().getYiJiTexts(context, recentlySearchedYiJiList.getYiJiIdList(), traditional) : ChineseCalendarText.getInstance().getBilingualYiJiTexts(context, recentlySearchedYiJiList.getYiJiIdList(), traditional);
        ArrayList arrayList = new ArrayList(texts.length);
        int length = texts.length;
        int i = 0;
        int index = 0;
        // Texts are paired with ids by position. A text array longer than the id list throws
        // IndexOutOfBoundsException, and a shorter one drops the trailing ids.
        while (i < length) {
            String text = texts[i];
            arrayList.add(new B8.i_2(recentlySearchedYiJiList.getYiJiIdList().get(index), text));
            i++;
            index++;
        }
        return new B8.i_2("history", arrayList);
    }
}
