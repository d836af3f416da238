/*
 * Stand-in for the data binding library's DataBindingComponent (com.android.databinding:library is
 * not served): the bindings pass it around; this app's bindings need no binding adapters.
 */
package android.databinding;

public interface DataBindingComponent {
}
