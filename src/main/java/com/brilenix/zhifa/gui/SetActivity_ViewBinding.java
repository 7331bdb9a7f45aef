/*
 * Binds the settings screen's views into a SetActivity. The constructor looks up eleven Cell rows
 * and one TextView button by id, stores each in a field of the activity, and sends every click on
 * them to the activity's single clicked(View) method. This binding also keeps its own reference to
 * each of those views so that unbind can detach the listeners later. The constructor needs a view
 * tree that already contains every id, and unbind may run only once: it clears the activity's
 * fields, removes the twelve listeners, then calls the base binding's unbind.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.view.Cell;

public class SetActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private SetActivity target;

  /**
   * Kept alongside target.borrowingCell because unbind nulls the activity field first and still
   * needs this reference to remove the listener. The other ClickView fields below do the same for
   * their views.
   */
  private View borrowingCellClickView;

  private View cancelCellClickView;

  private View marriageCellClickView;

  private View homeCellClickView;

  private View moneyCellClickView;

  private View carCellClickView;

  private View cellStateClickView;

  private View cellStateUserClickView;

  private View versionCellClickView;

  private View privacyCellClickView;

  private View poccotolCellClickView;

  private View btnEscClickView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's whole view tree
   * can be found.
   */
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException whose message includes this description if
    // the id is not under source. A layout without borrowing_cell therefore fails here rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.borrowing_cell, "field 'borrowingCell' and method 'clicked'");
    // castView throws if the view found under this id is not a Cell, so the layout must declare
    // each of these rows as a Cell or a subclass of it.
    target.borrowingCell = Utils.castView(view, R.id.borrowing_cell, "field 'borrowingCell'", Cell.class);
    borrowingCellClickView = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances
    // and re-enables it on the next main-thread message. A second tap on any of these twelve views
    // before the first click is handled is therefore dropped. Every listener calls the same
    // clicked method, which must tell the views apart by clickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_cell, "field 'cancel_cell' and method 'clicked'");
    target.cancel_cell = Utils.castView(view, R.id.cancel_cell, "field 'cancel_cell'", Cell.class);
    cancelCellClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.marriage_cell, "field 'marriageCell' and method 'clicked'");
    target.marriageCell = Utils.castView(view, R.id.marriage_cell, "field 'marriageCell'", Cell.class);
    marriageCellClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_cell, "field 'homeCell' and method 'clicked'");
    target.homeCell = Utils.castView(view, R.id.home_cell, "field 'homeCell'", Cell.class);
    homeCellClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_cell, "field 'moneyCell' and method 'clicked'");
    target.moneyCell = Utils.castView(view, R.id.money_cell, "field 'moneyCell'", Cell.class);
    moneyCellClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_cell, "field 'carCell' and method 'clicked'");
    target.carCell = Utils.castView(view, R.id.car_cell, "field 'carCell'", Cell.class);
    carCellClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cell_state, "field 'cell_state' and method 'clicked'");
    target.cell_state = Utils.castView(view, R.id.cell_state, "field 'cell_state'", Cell.class);
    cellStateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cell_state_user, "field 'cell_state_user' and method 'clicked'");
    target.cell_state_user = Utils.castView(view, R.id.cell_state_user, "field 'cell_state_user'", Cell.class);
    cellStateUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_cell, "field 'version_cell' and method 'clicked'");
    target.version_cell = Utils.castView(view, R.id.version_cell, "field 'version_cell'", Cell.class);
    versionCellClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_cell, "field 'privacy_cell' and method 'clicked'");
    target.privacy_cell = Utils.castView(view, R.id.privacy_cell, "field 'privacy_cell'", Cell.class);
    privacyCellClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.poccotol_cell, "field 'poccotol_cell' and method 'clicked'");
    target.poccotol_cell = Utils.castView(view, R.id.poccotol_cell, "field 'poccotol_cell'", Cell.class);
    poccotolCellClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_esc, "field 'btn_esc' and method 'clicked'");
    // Unlike the eleven rows above, btn_esc is cast to TextView, so the activity field must be
    // declared as TextView or one of its supertypes.
    target.btn_esc = Utils.castView(view, R.id.btn_esc, "field 'btn_esc'", TextView.class);
    btnEscClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and this.target is nulled before anything else. A repeated
    // unbind therefore throws instead of clearing the fields a second time.
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views, so after unbind the activity no longer
    // points into this view tree.
    target.borrowingCell = null;
    target.cancel_cell = null;
    target.marriageCell = null;
    target.homeCell = null;
    target.moneyCell = null;
    target.carCell = null;
    target.cell_state = null;
    target.cell_state_user = null;
    target.version_cell = null;
    target.privacy_cell = null;
    target.poccotol_cell = null;
    target.btn_esc = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity. The view field is then nulled so this binding releases the view as well.
    borrowingCellClickView.setOnClickListener(null);
    borrowingCellClickView = null;
    cancelCellClickView.setOnClickListener(null);
    cancelCellClickView = null;
    marriageCellClickView.setOnClickListener(null);
    marriageCellClickView = null;
    homeCellClickView.setOnClickListener(null);
    homeCellClickView = null;
    moneyCellClickView.setOnClickListener(null);
    moneyCellClickView = null;
    carCellClickView.setOnClickListener(null);
    carCellClickView = null;
    cellStateClickView.setOnClickListener(null);
    cellStateClickView = null;
    cellStateUserClickView.setOnClickListener(null);
    cellStateUserClickView = null;
    versionCellClickView.setOnClickListener(null);
    versionCellClickView = null;
    privacyCellClickView.setOnClickListener(null);
    privacyCellClickView = null;
    poccotolCellClickView.setOnClickListener(null);
    poccotolCellClickView = null;
    btnEscClickView.setOnClickListener(null);
    btnEscClickView = null;

    // The base bindings are released last, which reverses the constructor, where super ran before
    // any lookup here.
    super.unbind();
  }
}
