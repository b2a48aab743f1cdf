/*
 * Binds the chat fragment's message list: bind looks up the required rv_message view in source,
 * casts it to RecyclerView and stores it in rvMessage, and unbind sets that field back to null.
 */
package com.example.sodasoccer.ui.fragment.AleagueFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class ChatRoomFragment$$ViewBinder<T extends ChatRoomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_message, "field 'rvMessage'");
    target.rvMessage = (RecyclerView) finder.castView(view, R.id.rv_message, "field 'rvMessage'");
  }

  @Override
  public void unbind(T target) {
    target.rvMessage = null;
  }
}
