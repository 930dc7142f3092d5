/*
 * Declares the app's custom permission names as string constants, all under the app's package
 * prefix, for use in code instead of literal strings.
 */
package com.peldavik.hmfsocial;

public final class Manifest {
 public static final class permission {
  public static final String C2D_MESSAGE="com.peldavik.hmfsocial.permission.C2D_MESSAGE";
  public static final String JPUSH_MESSAGE="com.peldavik.hmfsocial.permission.JPUSH_MESSAGE";
  public static final String MESSAGE="com.peldavik.hmfsocial.permission.MESSAGE";
  public static final String MIPUSH_RECEIVE="com.peldavik.hmfsocial.permission.MIPUSH_RECEIVE";
 }
}
