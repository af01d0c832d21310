/*
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not fetchable
 * here; databinding-common is served):
 * the component generated binding adapters are reached through.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
