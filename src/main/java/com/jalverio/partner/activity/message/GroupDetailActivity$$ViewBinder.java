/*
 * Binds the group detail screen's views into the activity's fields and sends clicks on nine views
 * to the activity's single onViewClicked handler. bind finds each required view by id through the
 * Finder and casts it into the matching field. For each clickable view it also keeps the view in
 * the unbinder and attaches a DebouncingOnClickListener. The InnerUnbinder it returns holds those
 * view references so that unbind can detach every listener and null every field. It can be used
 * once; a second unbind throws IllegalStateException.
 */
package com.jalverio.partner.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.partner.R;

public class GroupDetailActivity$$ViewBinder<T extends GroupDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass can supply its own
    // InnerUnbinder before any view is recorded in it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error; every view here is required.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    // The raw view is stored in the unbinder rather than read back from the field, because unbind
    // nulls the field but still needs the view to remove its listener.
    unbinder.addView = view;
    // DebouncingOnClickListener drops a second click that arrives before the previous click has
    // finished posting, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon, "field 'icon' and method 'onViewClicked'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    unbinder.iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.change_name, "field 'changeName' and method 'onViewClicked'");
    target.changeName = finder.castView(view, R.id.change_name, "field 'changeName'");
    unbinder.changeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_zxing, "field 'groupZxing' and method 'onViewClicked'");
    target.groupZxing = finder.castView(view, R.id.group_zxing, "field 'groupZxing'");
    unbinder.groupZxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.group_manage, "field 'groupManage' and method 'onViewClicked'");
    target.groupManage = finder.castView(view, R.id.group_manage, "field 'groupManage'");
    unbinder.groupManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_announcement, "field 'groupAnnouncement' and method 'onViewClicked'");
    target.groupAnnouncement = finder.castView(view, R.id.group_announcement, "field 'groupAnnouncement'");
    unbinder.groupAnnouncementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.announcement_tv, "field 'announcementTv'");
    target.announcementTv = finder.castView(view, R.id.announcement_tv, "field 'announcementTv'");
    view = finder.findRequiredView(source, R.id.nick_name_ll, "field 'nickNameLl'");
    target.nickNameLl = finder.castView(view, R.id.nick_name_ll, "field 'nickNameLl'");
    view = finder.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = finder.castView(view, R.id.exit, "field 'exit'");
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image has no field on the activity; it is looked up only to attach the click
    // listener, and the unbinder keeps the view.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The member list row, like the back image, is bound for its click only.
    view = finder.findRequiredView(source, R.id.group_people, "method 'onViewClicked'");
    unbinder.groupPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Called once per bind; each returned unbinder owns the references for that single binding.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the nine clickable views until unbind releases them.
   */
  protected static class InnerUnbinder<T extends GroupDetailActivity> implements Unbinder {
    private T target;
    View addView;
    View iconView;
    View changeNameView;
    View groupZxingView;
    View groupManageView;
    View groupAnnouncementView;
    View exitView;
    View backView;
    View groupPeopleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a repeated unbind fails loudly
      // instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after the field reset is what makes this unbinder single-use.
      target = null;
    }

    /**
     * Listeners are removed through the stored views while the matching target fields are set to
     * null, covering all twelve bound fields.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      addView.setOnClickListener(null);
      target.add = null;
      iconView.setOnClickListener(null);
      target.icon = null;
      target.name = null;
      changeNameView.setOnClickListener(null);
      target.changeName = null;
      groupZxingView.setOnClickListener(null);
      target.groupZxing = null;
      target.number = null;
      groupManageView.setOnClickListener(null);
      target.groupManage = null;
      groupAnnouncementView.setOnClickListener(null);
      target.groupAnnouncement = null;
      target.announcementTv = null;
      target.nickNameLl = null;
      exitView.setOnClickListener(null);
      target.exit = null;
      // The back and member list views have no target field, so only their listeners are cleared.
      backView.setOnClickListener(null);
      groupPeopleView.setOnClickListener(null);
    }
  }
}
