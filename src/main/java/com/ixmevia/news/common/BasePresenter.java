/*
 * Marker interface for presenters; it declares no members.
 */
package com.ixmevia.news.common;

public interface BasePresenter {
}
