// Stand-in for androidx.databinding.DataBindingUtil under its R8 member names, as the video picker sheet
// (app.compose.VideoPickerSheet) reads them: a is the mapper DataBindingUtil asks for every binding (its sMapper).
package databinding;

import androidx.databinding.DataBinderMapperImpl;

public final class DataBindingUtil {
    public static final DataBinderMapperImpl a = mapper();

    private DataBindingUtil() {
    }

    private static DataBinderMapperImpl mapper() {
        try {
            java.lang.reflect.Field field = androidx.databinding.DataBindingUtil.class.getDeclaredField("sMapper");
            field.setAccessible(true);
            return (DataBinderMapperImpl) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
