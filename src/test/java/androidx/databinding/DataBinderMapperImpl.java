package androidx.databinding;

import android.view.View;

/**
 * Test stand-in for the generated androidx.databinding.DataBinderMapperImpl (which DataBindingUtil
 * loads) while com.caltemex.DataBinderMapperImpl is not yet in the build: it builds the binding
 * class that a bound layout's root tag names ("layout[-qualifier]/name_0" gives
 * com.caltemex.databinding.NameBinding[Qualifier]Impl). Once the app mapper is compiled, the real
 * androidx mapper comes in with it and this file must go; the constructor fails until it does.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    DataBinderMapperImpl() {
        try {
            Class.forName("com.caltemex.DataBinderMapperImpl");
            throw new IllegalStateException("com.caltemex.DataBinderMapperImpl is in the build: delete this test stand-in");
        } catch (ClassNotFoundException expected) {
            // the app mapper is not in the build yet
        }
    }

    /** the dynamic feature modules' mappers, which the generated mapper adds by name */
    private static final String[] FEATURE_MAPPERS = {
            "net.cyritro.dynsymposium.DataBinderMapperImpl", "net.cyritro.dynmessagediffusion.DataBinderMapperImpl",
            "net.cyritro.dyndirectory.DataBinderMapperImpl"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (String feature : FEATURE_MAPPERS) {
            try {
                ViewDataBinding binding = ((DataBinderMapper) Class.forName(feature).getConstructor().newInstance())
                        .getDataBinder(component, view, layoutId);
                if (binding != null) {
                    return binding;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(feature, e);
            }
        }
        Object tag = view.getTag();
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId) {
            return null;
        }
        String t = (String) tag;
        String dir = t.substring(0, t.indexOf('/'));
        String name = t.substring(t.indexOf('/') + 1, t.lastIndexOf('_'));
        String qualifier = dir.equals("layout") ? "" : camel(dir.substring("layout-".length()));
        try {
            return (ViewDataBinding) Class.forName("com.caltemex.databinding." + camel(name) + "Binding" + qualifier + "Impl")
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no binding for " + t, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout") || tag.indexOf('/') < 0) {
            return 0;
        }
        try {
            return Class.forName("com.caltemex.R$layout").getField(tag.substring(tag.indexOf('/') + 1, tag.lastIndexOf('_'))).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    private static String camel(String name) {
        StringBuilder b = new StringBuilder();
        for (String part : name.split("_")) {
            b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return b.toString();
    }
}
