package androidx.databinding;

/**
 * The app's data-binding mapper that DataBindingUtil loads, in the form the data-binding generator
 * gives: com.caltemex's mapper, which brings the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.caltemex.DataBinderMapperImpl());
  }
}
