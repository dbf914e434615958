package app.almanac.loader;

import B8.x_2;

import android.content.Context;

import H8.i_2;
import N8.e_2;
import F8.d_2;

import app.almanac.format.LunarTextFormatter;

import ui.details.DetailsTextBuilder;

import X8.f_2;
import X8.n_2;

import e9.y_2;

/**
 * Coroutine body that returns the title for titleId. When notChinese is false it returns the
 * localized title alone; otherwise the localized title, a space, then the English title.
 */
public final class LocalizedTitleLoader extends i_2 implements e_2 {

    public final LanguageRepository repository;

    public final int titleId;

    public LocalizedTitleLoader(LanguageRepository repository, int titleId, d_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.titleId = titleId;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new LocalizedTitleLoader(this.repository, this.titleId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LocalizedTitleLoader) create((y_2) obj, (d_2) obj2)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        B8.a_2.d(obj);
        LanguageRepository repository = this.repository;
        String languageCode = repository.fetchLanguageCode();
        boolean notChinese = !f_2.b0(languageCode, "zh");
        boolean traditional = n_2.T(languageCode, "zh_tw");
        // The first part always uses "zh" or "zhtw", even when the code is not Chinese.
        String str = traditional ? "zhtw" : "zh";
        Context context = repository.context;
        int id = this.titleId;
        return !notChinese ? LunarTextFormatter.yiName(context, id, str) : DetailsTextBuilder.concat(LunarTextFormatter.yiName(context, id, str), " ", LunarTextFormatter.yiName(context, id, "en"));
    }
}
