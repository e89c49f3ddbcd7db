package androidx.databinding;

/**
 * What the data-binding compiler generates for the app module: the mapper DataBindingUtil loads,
 * made of the app's mapper and, through its collectDependencies, the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brilatix.plxwg.DataBinderMapperImpl());
  }
}
