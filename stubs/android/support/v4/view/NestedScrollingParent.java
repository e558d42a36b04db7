// Stand-in for the support library's NestedScrollingParent (not served by any registry in this
// build): SmartRefreshLayout 2.1.0 names it as a supertype; nothing calls it through this type.
package android.support.v4.view;

public interface NestedScrollingParent {
}
