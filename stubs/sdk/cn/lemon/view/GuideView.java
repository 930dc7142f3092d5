/** Stand-in for GuideView (not served here): the project only declares a field of this type and calls nothing. */
package cn.lemon.view;

public class GuideView {
}
