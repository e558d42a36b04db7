package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil creates: it merges the mappers of the modules that
 * own binding layouts (each brings in its own dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belrelix.dollarfix.df51.mine.DataBinderMapperImpl());
    addMapper(new com.belrelix.dollarfix.df51.home.DataBinderMapperImpl());
    addMapper(new com.belrelix.dollarfix.df51.service.DataBinderMapperImpl());
    addMapper(new com.evtavo.vinscanner.DataBinderMapperImpl());
  }
}
