package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name; it hands lookups to the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fenralor.store.DataBinderMapperImpl());
    }
}
