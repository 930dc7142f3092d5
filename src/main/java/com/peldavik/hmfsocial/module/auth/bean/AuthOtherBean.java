/*
 * Adds nothing to BaseBean, so a parsed response keeps only code and msg.
 */
package com.peldavik.hmfsocial.module.auth.bean;

import com.peldavik.hmfsocial.http.BaseBean;

public class AuthOtherBean extends BaseBean {
}
