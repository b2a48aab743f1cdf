package com.example.sodasoccer.ui.anim;

/**
 * 收起/展开时改变内边距的动画（调用方只保留了字段，未再使用）
 */
public class PaddingAnim {
}
