package androidx.databinding;

/**
 * The merged mapper a data-binding build generates for the app; DataBindingUtil loads it by this
 * name and asks it for every binding. It adds the app's own mapper, which brings in its
 * dependencies' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.solvonex.mowen.albatross.DataBinderMapperImpl());
    }
}
