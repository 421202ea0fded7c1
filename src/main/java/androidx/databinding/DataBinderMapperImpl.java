package androidx.databinding;

/**
 * The app's data-binding mapper that DataBindingUtil loads, in the form the data-binding generator
 * gives: com.caltemex's mapper, which brings the mappers of the libraries it depends on, and the
 * mappers of the dynamic feature modules, by their package (they are there once their split is installed).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.caltemex.DataBinderMapperImpl());
    addMapper("net.cyritro.dyndirectory");
    addMapper("net.cyritro.dynmessagediffusion");
    addMapper("net.cyritro.dynsymposium");
  }
}
