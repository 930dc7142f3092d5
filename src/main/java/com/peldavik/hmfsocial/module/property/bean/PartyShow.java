package com.peldavik.hmfsocial.module.property.bean;

/**
 * 党务公示列表：与党建新闻列表同一结构
 */
public class PartyShow extends PartyNews {
}
