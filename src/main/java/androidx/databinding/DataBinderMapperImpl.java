package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil creates: it merges the mappers of the modules that
 * own binding layouts (each brings in its own dependencies). They are named by package and loaded
 * on the first lookup that the mappers already loaded cannot answer.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.belrelix.dollarfix.df51.mine");
    addMapper("com.belrelix.dollarfix.df51.home");
    addMapper("com.belrelix.dollarfix.df51.service");
    addMapper("com.belrelix.dollarfix");
    addMapper("com.evtavo.vinscanner");
  }
}
