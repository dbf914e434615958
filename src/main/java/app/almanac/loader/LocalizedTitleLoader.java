/*
 * Builds the display title for titleId in the app's current language. A language code containing
 * "zh" gives the Chinese name alone, in the traditional variant when the code equals "zh_tw"
 * ignoring case. Any other code gives the Chinese name, a space and the English name.
 */
package app.almanac.loader;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

import android.content.Context;


import app.almanac.format.LunarTextFormatter;

import ui.details.DetailsTextBuilder;



public final class LocalizedTitleLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LanguageRepository repository;

    public final int titleId;

    public LocalizedTitleLoader(LanguageRepository repository, int titleId, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.titleId = titleId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance with the same repository and titleId for the given continuation.
        return new LocalizedTitleLoader(this.repository, this.titleId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LocalizedTitleLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LanguageRepository repository = this.repository;
        String languageCode = repository.fetchLanguageCode();
        // The check is case-sensitive. For example, "en" makes notChinese true, while "zh_TW"
        // passes this check and also matches the traditional test below, which gives "zhtw".
        boolean notChinese = !StringsKt.contains(languageCode, "zh", false);
        boolean traditional = StringsKt.equals(languageCode, "zh_tw", true);
        String str = traditional ? "zhtw" : "zh";
        Context context = repository.context;
        int id = this.titleId;
        // With the code "en", traditional is false, so str is "zh" and the result is the
        // simplified name followed by a space and the English name.
        return !notChinese ? LunarTextFormatter.yiName(context, id, str) : DetailsTextBuilder.concat(LunarTextFormatter.yiName(context, id, str), " ", LunarTextFormatter.yiName(context, id, "en"));
    }
}
