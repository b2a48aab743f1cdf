/*
 * Binds the five views of the amateur-league row into CurrentAleagueHolder's fields and nulls them
 * on unbind, using the same required lookup followed by a cast for each id.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class CurrentAleagueHolder$$ViewBinder<T extends com.example.sodasoccer.holder.CurrentAleagueHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field name in the message, so the
    // layout must define all five ids.
    view = finder.findRequiredView(source, R.id.item_aleague_iv_match, "field 'itemAleagueIvMatch'");
    target.itemAleagueIvMatch = finder.castView(view, R.id.item_aleague_iv_match, "field 'itemAleagueIvMatch'");
    view = finder.findRequiredView(source, R.id.item_aleague_tv_match, "field 'itemAleagueTvMatch'");
    target.itemAleagueTvMatch = finder.castView(view, R.id.item_aleague_tv_match, "field 'itemAleagueTvMatch'");
    view = finder.findRequiredView(source, R.id.item_aleague_iv_team, "field 'itemAleagueIvTeam'");
    target.itemAleagueIvTeam = finder.castView(view, R.id.item_aleague_iv_team, "field 'itemAleagueIvTeam'");
    view = finder.findRequiredView(source, R.id.item_aleague_tv_team, "field 'itemAleagueTvTeam'");
    target.itemAleagueTvTeam = finder.castView(view, R.id.item_aleague_tv_team, "field 'itemAleagueTvTeam'");
    // The team-host target is cast to ImageView; CurrentAleagueHolder attaches its click handler
    // to this view.
    view = finder.findRequiredView(source, R.id.item_aleague_teamhost, "field 'itemAleagueTeamhost'");
    target.itemAleagueTeamhost = finder.castView(view, R.id.item_aleague_teamhost, "field 'itemAleagueTeamhost'");
  }

  @Override public void unbind(T target) {
    // Unbind clears exactly the five fields that bind set.
    target.itemAleagueIvMatch = null;
    target.itemAleagueTvMatch = null;
    target.itemAleagueIvTeam = null;
    target.itemAleagueTvTeam = null;
    target.itemAleagueTeamhost = null;
  }
}
