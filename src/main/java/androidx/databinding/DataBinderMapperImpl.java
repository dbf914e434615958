package androidx.databinding;

/** The app's merged data-binding mapper, which DataBindingUtil loads by this name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app mapper brings in its dependencies (the almanac_ui layouts) through
        // collectDependencies.
        addMapper(new com.velrobex.chineselunarcalendar.DataBinderMapperImpl());
    }
}
