/*
 * Builds the binder mapper that DataBindingUtil uses by registering one mapper per module with
 * MergedDataBinderMapper. Lookups for a layout, tag or BR id are answered by the registered
 * mappers, in the order they are added here.
 */
package androidx.databinding;

/** The app's binder mapper that DataBindingUtil loads: it merges the mappers of the modules. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * The constructor is package-private, so only code in androidx.databinding, such as
   * DataBindingUtil, can create this mapper.
   */
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper(new com.belrelix.dollarfix.DataBinderMapperImpl());
    addMapper(new com.belrelix.dollarfix.df51.mine.DataBinderMapperImpl());
    addMapper(new com.belrelix.dollarfix.df51.home.DataBinderMapperImpl());
    addMapper(new com.belrelix.dollarfix.df51.service.DataBinderMapperImpl());
    addMapper(new com.belrelix.dollarfix.dashboard.DataBinderMapperImpl());
    addMapper(new com.belrelix.dollarfix.elm327.DataBinderMapperImpl());
    addMapper(new com.evtavo.baisc.DataBinderMapperImpl());
    addMapper(new com.evtavo.baseres.DataBinderMapperImpl());
    addMapper(new com.evtavo.home_bbs.DataBinderMapperImpl());
    addMapper(new com.evtavo.diagnosebase.DataBinderMapperImpl());
    addMapper(new com.evtavo.tt.diagnosebases.DataBinderMapperImpl());
    addMapper(new com.evtavo.thinkim.DataBinderMapperImpl());
    addMapper(new com.evtavo.vinscanner.DataBinderMapperImpl());
    addMapper(new com.drake.brv.DataBinderMapperImpl());
  }
}
