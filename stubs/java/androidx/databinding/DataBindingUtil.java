// Stand-in for androidx.databinding.DataBindingUtil (the data binding runtime is not served by the registry here): sets
// an activity's layout and returns its binding class, <package of the layout's resources>.databinding.<LayoutNameInCamelCase>Binding,
// made by that class's static bind(View).
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;

public class DataBindingUtil {

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        String className = activity.getResources().getResourcePackageName(layoutId) + ".databinding."
                + toCamelCase(activity.getResources().getResourceEntryName(layoutId)) + "Binding";
        try {
            // In this stub the binding is found by a class name derived from the layout and its
            // static bind(View); the library instead looks the layout up in its generated mapper
            // and returns a ViewDataBinding.
            return (T) Class.forName(className).getMethod("bind", View.class).invoke(null, root);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding class " + className + " with bind(View)", e);
        }
    }

    private static String toCamelCase(String name) {
        StringBuilder builder = new StringBuilder();
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                builder.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return builder.toString();
    }
}
