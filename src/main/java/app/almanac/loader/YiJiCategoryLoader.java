package app.almanac.loader;

import B8.x_2;

import android.content.Context;

import com.velrobex.almanac.base.model.yunolunar.YiJiCategory;

import H8.i_2;
import N8.e_2;
import F8.d_2;

import app.almanac.format.LunarTextFormatter;

import ui.details.DetailsTextBuilder;

import calendar.ChineseCalendarText;

import e9.y_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Builds a map from category display name to that category's (id, text) pairs, and returns it
 * together with the notChinese flag.
 */
public final class YiJiCategoryLoader extends i_2 implements e_2 {

    public final LanguageRepository repository;

    public YiJiCategoryLoader(LanguageRepository repository, d_2 continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new YiJiCategoryLoader(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((YiJiCategoryLoader) create((y_2) obj, (d_2) obj2)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        B8.a_2.d(obj);
        LanguageRepository repository = this.repository;
        String languageCode = repository.getLanguageCode();
        boolean notChinese = !X8.f_2.b0(languageCode, "zh");
        boolean traditional = X8.n_2.T(languageCode, "zh_tw");
        // The category name key is "zhtw" for traditional and "zh" otherwise. English names always
        // use "en".
        String str = traditional ? "zhtw" : "zh";
        // A LinkedHashMap keeps categories in the order they are iterated below.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (YiJiCategory yiJiCategory : (List<YiJiCategory>) C8.l_2.C(YiJiCategory.values())) {
            List idList;
            // Each category has a fixed id list. A category without a case here throws
            // NoWhenBranchMatchedException.
            switch (yiJiCategory) {
                case DOMESTIC_AND_SOCIAL_AFFAIRS:
                    idList = C8.n_2.M(new Integer[]{78, 80, 84, 83, 45, 77, 107, 95, 2, 66, 17, 4, 23, 38, 105, 7, 47, 46, 101, 39, 28, 14, 51, 88, 108, 31, 87, 90, 102, 69, 85, 86, 24});
                    break;
                case CULTURAL_AND_RELIGIOUS_ACTIVITIES:
                    idList = C8.n_2.M(new Integer[]{35, 15, 57, 29, 92, 59, 56, 30, 53, 36, 11});
                    break;
                case EDUCATION_AND_PERSONAL_DEVELOPMENT:
                    idList = C8.n_2.M(new Integer[]{9, 71, 58});
                    break;
                case HEALTH_AND_MEDICINE:
                    idList = C8.n_2.M(new Integer[]{21, 100, 41, 96, 97});
                    break;
                case CONSTRUCTION_AND_ENGINEERING:
                    idList = C8.n_2.M(new Integer[]{74, 60, 25, 109, 75, 54, 40, 27, 72, 65, 49, 37, 73, 68, 13, 43, 18, 33, 55, 103, 76, 22, 64, 16, 91, 112, 19, 48, 70, 42, 34, 5});
                    break;
                case COMMERCE_AND_BUSINESS:
                    idList = C8.n_2.M(new Integer[]{98, 8, 93, 6, 79, 82});
                    break;
                case LEGAL_AND_ADMIN_MATTERS:
                    idList = C8.n_2.M(new Integer[]{81, 44, 67});
                    break;
                case TRAVEL_AND_TRANSPORTATION:
                    idList = C8.n_2.M(new Integer[]{99, 62, 104, 12});
                    break;
                case AGRICULTURAL_AND_ANIMAL_HUSBANDRY:
                    idList = C8.n_2.M(new Integer[]{10, 106, 94, 61, 63, 1, 50, 52, 26, 110, 20, 3, 32});
                    break;
                case MISCELLANEOUS:
                    idList = C8.n_2.M(new Integer[]{111, 89});
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            Context context = repository.context;
            String[] texts = !notChinese ? ChineseCalendarText.getInstance().getYiJiTexts(context, idList, traditional) : ChineseCalendarText.getInstance().getBilingualYiJiTexts(context, idList, traditional);
            ArrayList arrayList = new ArrayList(texts.length);
            int length = texts.length;
            int i = 0;
            int index = 0;
            // Texts are paired with ids by position, so the text array must not be longer than
            // idList.
            while (i < length) {
                String text = texts[i];
                arrayList.add(new B8.i_2(idList.get(index), text));
                i++;
                index++;
            }
            // Bilingual names are the localized name, a space, then the English name.
            String categoryName = !notChinese ? LunarTextFormatter.getCategoryName(yiJiCategory, str) : DetailsTextBuilder.concat(LunarTextFormatter.getCategoryName(yiJiCategory, str), " ", LunarTextFormatter.getCategoryName(yiJiCategory, "en"));
            O8.i_2.b(categoryName);
            // Two categories with the same display name would collapse into one entry, with the
            // later list replacing the earlier.
            linkedHashMap.put(categoryName, arrayList);
        }
        // The flag is returned so callers know whether bilingual texts and names were chosen.
        return new B8.i_2(linkedHashMap, Boolean.valueOf(notChinese));
    }
}
