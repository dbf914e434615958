package com.velrobex.almanac.base.model.yunolunar;

/** The ten groups of Yi/Ji activities, in the order the search screen lists them (ids per group: YiJiCategoryLoader). */
public enum YiJiCategory {
    DOMESTIC_AND_SOCIAL_AFFAIRS,
    CULTURAL_AND_RELIGIOUS_ACTIVITIES,
    EDUCATION_AND_PERSONAL_DEVELOPMENT,
    HEALTH_AND_MEDICINE,
    CONSTRUCTION_AND_ENGINEERING,
    COMMERCE_AND_BUSINESS,
    LEGAL_AND_ADMIN_MATTERS,
    TRAVEL_AND_TRANSPORTATION,
    AGRICULTURAL_AND_ANIMAL_HUSBANDRY,
    MISCELLANEOUS
}
