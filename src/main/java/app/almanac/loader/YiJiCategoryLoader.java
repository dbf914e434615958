/*
 * Groups yi-ji texts by category. For each YiJiCategory, in declaration order, the body takes a
 * fixed list of ids and fetches their texts, either Chinese only or bilingual. It pairs each id
 * with its text and stores the list under the category's display name in a LinkedHashMap. The
 * result is that map paired with a Boolean that is true when the language code contains no "zh".
 */
package app.almanac.loader;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import android.content.Context;

import com.velrobex.almanac.base.model.yunolunar.YiJiCategory;


import app.almanac.format.LunarTextFormatter;

import ui.details.DetailsTextBuilder;

import calendar.ChineseCalendarText;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class YiJiCategoryLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LanguageRepository repository;

    public YiJiCategoryLoader(LanguageRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance with the same repository for the given continuation.
        return new YiJiCategoryLoader(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((YiJiCategoryLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LanguageRepository repository = this.repository;
        String languageCode = repository.getLanguageCode();
        // The check is case-sensitive; a code without "zh" selects the bilingual texts and names.
        boolean notChinese = !StringsKt.contains(languageCode, "zh", false);
        boolean traditional = StringsKt.equals(languageCode, "zh_tw", true);
        String str = traditional ? "zhtw" : "zh";
        // Insertion order is kept, so categories come out in enum order. Two categories with the
        // same display name would share a key, and the later one would replace the earlier.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (YiJiCategory yiJiCategory : (List<YiJiCategory>) ArraysKt.asList(YiJiCategory.values())) {
            List idList;
            // Each category maps to a hard-coded id list, and the texts follow that list's order.
            // A category with no case here reaches default and throws, which ends the whole load.
            switch (yiJiCategory) {
                case DOMESTIC_AND_SOCIAL_AFFAIRS:
                    idList = CollectionsKt.listOf(new Integer[]{78, 80, 84, 83, 45, 77, 107, 95, 2, 66, 17, 4, 23, 38, 105, 7, 47, 46, 101, 39, 28, 14, 51, 88, 108, 31, 87, 90, 102, 69, 85, 86, 24});
                    break;
                case CULTURAL_AND_RELIGIOUS_ACTIVITIES:
                    idList = CollectionsKt.listOf(new Integer[]{35, 15, 57, 29, 92, 59, 56, 30, 53, 36, 11});
                    break;
                case EDUCATION_AND_PERSONAL_DEVELOPMENT:
                    idList = CollectionsKt.listOf(new Integer[]{9, 71, 58});
                    break;
                case HEALTH_AND_MEDICINE:
                    idList = CollectionsKt.listOf(new Integer[]{21, 100, 41, 96, 97});
                    break;
                case CONSTRUCTION_AND_ENGINEERING:
                    idList = CollectionsKt.listOf(new Integer[]{74, 60, 25, 109, 75, 54, 40, 27, 72, 65, 49, 37, 73, 68, 13, 43, 18, 33, 55, 103, 76, 22, 64, 16, 91, 112, 19, 48, 70, 42, 34, 5});
                    break;
                case COMMERCE_AND_BUSINESS:
                    idList = CollectionsKt.listOf(new Integer[]{98, 8, 93, 6, 79, 82});
                    break;
                case LEGAL_AND_ADMIN_MATTERS:
                    idList = CollectionsKt.listOf(new Integer[]{81, 44, 67});
                    break;
                case TRAVEL_AND_TRANSPORTATION:
                    idList = CollectionsKt.listOf(new Integer[]{99, 62, 104, 12});
                    break;
                case AGRICULTURAL_AND_ANIMAL_HUSBANDRY:
                    idList = CollectionsKt.listOf(new Integer[]{10, 106, 94, 61, 63, 1, 50, 52, 26, 110, 20, 3, 32});
                    break;
                case MISCELLANEOUS:
                    idList = CollectionsKt.listOf(new Integer[]{111, 89});
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            Context context = repository.context;
            // The traditional flag is passed to both the Chinese-only and the bilingual lookup.
            String[] texts = !notChinese ? ChineseCalendarText.getInstance().getYiJiTexts(context, idList, traditional) : ChineseCalendarText.getInstance().getBilingualYiJiTexts(context, idList, traditional);
            ArrayList arrayList = new ArrayList(texts.length);
            int length = texts.length;
            int i = 0;
            int index = 0;
            // For example, the education list 9, 71, 58 with three returned texts gives (9,
            // text0), (71, text1) and (58, text2). The id list must be at least as long as the
            // texts array.
            while (i < length) {
                String text = texts[i];
                arrayList.add(new Pair(idList.get(index), text));
                i++;
                index++;
            }
            // Outside Chinese, str is "zh", so the name is the simplified name, a space and the
            // English name.
            String categoryName = !notChinese ? LunarTextFormatter.getCategoryName(yiJiCategory, str) : DetailsTextBuilder.concat(LunarTextFormatter.getCategoryName(yiJiCategory, str), " ", LunarTextFormatter.getCategoryName(yiJiCategory, "en"));
            // Throws if the name is null, so the map never gets a null key.
            Intrinsics.checkNotNull(categoryName);
            linkedHashMap.put(categoryName, arrayList);
        }
        // The Boolean lets the caller tell whether the texts are bilingual.
        return new Pair(linkedHashMap, Boolean.valueOf(notChinese));
    }
}
