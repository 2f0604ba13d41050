package com.jalverio.partner.adapter;

/**
 * SearchActivity only declares a field of this type; its hot words are laid out in an
 * XCFlowLayout instead, so nothing of this class is ever called.
 */
public class SearchHotAdapter {
}
