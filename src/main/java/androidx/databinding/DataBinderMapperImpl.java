/*
 * Registers the app's mapper in the merged mapper, so the binding runtime resolves the app's
 * layouts and the mappers it names.
 */
package androidx.databinding;

/**
 * The app's mapper as the data binding runtime looks it up: app.DataBinderMapper and, through it,
 * the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new app.DataBinderMapper());
    }
}
