package com.peldavik.hmfsocial.module.home.bean;

/**
 * 首页列表条目
 */
public class HomeItemBean {
}
