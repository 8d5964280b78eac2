// What the data-binding compiler would generate (no binding compiler here): the root mapper that
// DataBindingUtil instantiates by name; it merges the app's module mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brivalio.v.show.DataBinderMapperImpl());
    }
}
