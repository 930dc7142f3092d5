/** Stand-in for the JPush Android SDK (not served here): the alias-result callback type of setAlias; the app passes
 *  none, so it declares nothing. */
package cn.jpush.android.api;

public interface TagAliasCallback {
}
