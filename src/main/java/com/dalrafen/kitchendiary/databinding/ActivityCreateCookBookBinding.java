/*
 * Gives typed field access to every view in the activity_create_cook_book layout, so calling code
 * can reach each widget without its own id lookups. Both inflate overloads expand that layout and
 * pass the new tree to bind, and bind can also be called on a tree that already exists. bind looks
 * up each required view by id in a fixed order and stops at the first one that is absent, throwing
 * with that id's resource name. Once every lookup succeeds, bind passes all the found views to the
 * private constructor. The fields are final and set once, and getRoot returns the tree's top
 * ConstraintLayout.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.skydoves.progressview.ProgressView;

/**
 * Implements ViewBinding, whose single method getRoot this class overrides. Every other member is
 * a public final reference into the same view tree that getRoot returns, so changing a widget
 * through a field changes that tree directly. No copy of any view is held.
 */
public final class ActivityCreateCookBookBinding implements ViewBinding {
  /**
   * Held privately and reached through getRoot. It is the same object that bind received, stored
   * under its narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor. None is null after
   * construction, because bind refuses to build the object when any lookup returns null. Each
   * field name mirrors its id with underscores removed and the following letter upper-cased, so
   * ccb_bt_create becomes ccbBtCreate and ccb_tv_draftBox becomes ccbTvDraftBox.
   */
  @NonNull
  public final Button ccbBtCreate;

  /**
   * The air fryer, oven and steam fields come in pairs of a Temp EditText and a Time EditText. In
   * each pair bind looks up the Temp one before the Time one, which decides which id the error
   * names when both are absent.
   */
  @NonNull
  public final EditText ccbEtAcpAirFryerModeTemp;

  @NonNull
  public final EditText ccbEtAcpAirFryerModeTime;

  /**
   * Brand, model, materials, tips, title and weight are all plain EditText, so reading them yields
   * raw text. This class does no parsing or checking of what is typed into any of them.
   */
  @NonNull
  public final EditText ccbEtAcpDeviceBrand;

  @NonNull
  public final EditText ccbEtAcpDeviceModel;

  @NonNull
  public final EditText ccbEtAcpMaterials;

  @NonNull
  public final EditText ccbEtAcpOvenModeTemp;

  @NonNull
  public final EditText ccbEtAcpOvenModeTime;

  @NonNull
  public final EditText ccbEtAcpSteamModeTemp;

  @NonNull
  public final EditText ccbEtAcpSteamModeTime;

  @NonNull
  public final EditText ccbEtAcpTips;

  @NonNull
  public final EditText ccbEtAcpTitle;

  @NonNull
  public final EditText ccbEtAcpWeight;

  /**
   * The Wm mode inputs are split into numbered groups (One, OneW, Two, Three) and sub-steps such
   * as ThreeTwo. For the OneW, TwoOne and ThreeOne steps there is no Temp EditText here. Their
   * temperature is held in the ccbTvAcpWmMode...Temp TextView fields declared further down.
   */
  @NonNull
  public final EditText ccbEtAcpWmModeOneTemp;

  @NonNull
  public final EditText ccbEtAcpWmModeOneTime;

  @NonNull
  public final EditText ccbEtAcpWmModeOneWTime;

  @NonNull
  public final EditText ccbEtAcpWmModeThreeOneTime;

  @NonNull
  public final EditText ccbEtAcpWmModeThreeThreeTemp;

  @NonNull
  public final EditText ccbEtAcpWmModeThreeThreeTime;

  @NonNull
  public final EditText ccbEtAcpWmModeThreeTwoTemp;

  @NonNull
  public final EditText ccbEtAcpWmModeThreeTwoTime;

  @NonNull
  public final EditText ccbEtAcpWmModeTwoOneTime;

  @NonNull
  public final EditText ccbEtAcpWmModeTwoTwoTemp;

  @NonNull
  public final EditText ccbEtAcpWmModeTwoTwoTime;

  /**
   * These three sit beside a second set of Acp-prefixed inputs with similar names, such as
   * ccbEtAcpTips and ccbEtAcpTitle. They are distinct views with distinct ids, so code reading or
   * filling a form must pick the field from the matching set.
   */
  @NonNull
  public final EditText ccbEtCookbookContent;

  @NonNull
  public final EditText ccbEtTips;

  @NonNull
  public final EditText ccbEtTitle;

  @NonNull
  public final ImageView ccbImgBack;

  /**
   * Declared as ShapeableImageView from Material Components. Because bind assigns the lookup
   * result to this type, a plain ImageView under ccb_img_cover in the layout makes bind fail with
   * a ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ccbImgCover;

  /**
   * Despite the Img in its name this is a TextView, and bind looks it up as one, so treat it as a
   * text holder.
   */
  @NonNull
  public final TextView ccbImgCoverType;

  /**
   * The ConstraintLayout fields hold groups of inputs: Acp, air fryer, oven, steam oven and the WM
   * variants. Keeping a reference to each container lets code change a whole group at once, for
   * example its visibility, without touching each child field.
   */
  @NonNull
  public final ConstraintLayout ccbLayoutAcp;

  /**
   * ccbLayoutAcpTvTop and the five ccbLayoutTv fields below carry Layout in their names but are
   * TextViews. Only the ccbLayout fields without Tv in their names are ConstraintLayout
   * containers.
   */
  @NonNull
  public final TextView ccbLayoutAcpTvTop;

  @NonNull
  public final ConstraintLayout ccbLayoutAirFryerMode;

  @NonNull
  public final ConstraintLayout ccbLayoutOvenMode;

  @NonNull
  public final ConstraintLayout ccbLayoutSteamOvenMode;

  @NonNull
  public final TextView ccbLayoutTvAirFryerDeviceMode;

  @NonNull
  public final TextView ccbLayoutTvDeviceType;

  @NonNull
  public final TextView ccbLayoutTvOvenDeviceMode;

  @NonNull
  public final TextView ccbLayoutTvSteamOvenDeviceMode;

  @NonNull
  public final TextView ccbLayoutTvWmDeviceMode;

  @NonNull
  public final ConstraintLayout ccbLayoutWMSteamOvenMode;

  @NonNull
  public final ConstraintLayout ccbLayoutWMmodeOne;

  @NonNull
  public final ConstraintLayout ccbLayoutWMmodeOneW;

  @NonNull
  public final ConstraintLayout ccbLayoutWMmodeThree;

  @NonNull
  public final ConstraintLayout ccbLayoutWMmodeTwo;

  /**
   * This scroll container is looked up like any other descendant. It is not the root: getRoot
   * returns the ConstraintLayout stored in rootView.
   */
  @NonNull
  public final NestedScrollView ccbNsView;

  /**
   * ProgressView comes from the com.skydoves progressview library. The layout element with this id
   * must be that class, or the typed lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final ProgressView ccbPbUpload;

  /**
   * Both radio buttons and ccbRgSelect are bound as separate fields. bind finds each by its own id
   * and does not check that the buttons belong to that group; that relationship exists only in the
   * layout.
   */
  @NonNull
  public final RadioButton ccbRbNormal;

  @NonNull
  public final RadioButton ccbRbRoast;

  @NonNull
  public final RadioGroup ccbRgSelect;

  /**
   * Nothing in this class sets an adapter or a layout manager on either RecyclerView. Whatever
   * they display is supplied by the code that holds the binding.
   */
  @NonNull
  public final RecyclerView ccbRvMaterials;

  @NonNull
  public final RecyclerView ccbRvStep;

  /**
   * Typed as plain View, the widest type, so any view class under this id is accepted. Only its
   * presence is checked.
   */
  @NonNull
  public final View ccbTopLine;

  /**
   * These three are TextViews whose names end in Temp. They pair with EditText Time inputs of the
   * same Wm step, for example ccbEtAcpWmModeTwoOneTime. A temperature shown in them is written
   * with setText, not typed by the user into an input field.
   */
  @NonNull
  public final TextView ccbTvAcpWmModeOneWTemp;

  @NonNull
  public final TextView ccbTvAcpWmModeThreeOneTemp;

  @NonNull
  public final TextView ccbTvAcpWmModeTwoOneTemp;

  /**
   * The ccbTv action-style fields, such as ccbTvMaterialAdd and ccbTvSaveAsDraft, are plain
   * TextViews, and ccbBtCreate is a plain Button. Nothing in this class attaches listeners to any
   * of them, so click handling belongs to the code holding the binding.
   */
  @NonNull
  public final TextView ccbTvChangeMaterials;

  @NonNull
  public final TextView ccbTvChangeStep;

  @NonNull
  public final TextView ccbTvDraftBox;

  @NonNull
  public final TextView ccbTvMaterialAdd;

  @NonNull
  public final TextView ccbTvMaterials;

  @NonNull
  public final TextView ccbTvMultiplePicture;

  @NonNull
  public final TextView ccbTvSaveAsDraft;

  @NonNull
  public final TextView ccbTvStep;

  @NonNull
  public final TextView ccbTvStepAdd;

  @NonNull
  public final TextView ccbTvTips;

  @NonNull
  public final TextView ccbTvTitle;

  @NonNull
  public final TextView ccbTvWmModeThreeModeThree;

  @NonNull
  public final TextView ccbTvWmModeTwoModeTwo;

  /**
   * Guideline is a ConstraintLayout helper view used for positioning other views. It is bound and
   * null-checked like the widgets, so it must exist in the layout for bind to succeed.
   */
  @NonNull
  public final Guideline guideline4;

  /**
   * The numbered TextView fields follow guideline4 in all four lists: the fields, the constructor
   * parameters, the assignments and the lookups in bind. A new entry must be inserted at the
   * matching point in each list to keep them aligned.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * These three TextViews come after all the textView fields in every list, including the lookups,
   * so an absent tvAirFryer id is reported only when every earlier id is present.
   */
  @NonNull
  public final TextView tvAirFryer14;

  @NonNull
  public final TextView tvAirFryer15;

  @NonNull
  public final TextView tvAirFryer9;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls this only after every
   * lookup has succeeded. Many parameters share the type TextView or EditText. Swapping two
   * arguments here, or at the call in bind, still compiles but binds a field to the wrong view.
   * Keep parameter order, assignment order and the call's argument order aligned when adding or
   * removing a view.
   */
  private ActivityCreateCookBookBinding(@NonNull ConstraintLayout rootView, @NonNull Button ccbBtCreate,
      @NonNull EditText ccbEtAcpAirFryerModeTemp, @NonNull EditText ccbEtAcpAirFryerModeTime,
      @NonNull EditText ccbEtAcpDeviceBrand, @NonNull EditText ccbEtAcpDeviceModel,
      @NonNull EditText ccbEtAcpMaterials, @NonNull EditText ccbEtAcpOvenModeTemp,
      @NonNull EditText ccbEtAcpOvenModeTime, @NonNull EditText ccbEtAcpSteamModeTemp,
      @NonNull EditText ccbEtAcpSteamModeTime, @NonNull EditText ccbEtAcpTips,
      @NonNull EditText ccbEtAcpTitle, @NonNull EditText ccbEtAcpWeight,
      @NonNull EditText ccbEtAcpWmModeOneTemp, @NonNull EditText ccbEtAcpWmModeOneTime,
      @NonNull EditText ccbEtAcpWmModeOneWTime, @NonNull EditText ccbEtAcpWmModeThreeOneTime,
      @NonNull EditText ccbEtAcpWmModeThreeThreeTemp, @NonNull EditText ccbEtAcpWmModeThreeThreeTime,
      @NonNull EditText ccbEtAcpWmModeThreeTwoTemp, @NonNull EditText ccbEtAcpWmModeThreeTwoTime,
      @NonNull EditText ccbEtAcpWmModeTwoOneTime, @NonNull EditText ccbEtAcpWmModeTwoTwoTemp,
      @NonNull EditText ccbEtAcpWmModeTwoTwoTime, @NonNull EditText ccbEtCookbookContent,
      @NonNull EditText ccbEtTips, @NonNull EditText ccbEtTitle, @NonNull ImageView ccbImgBack,
      @NonNull ShapeableImageView ccbImgCover, @NonNull TextView ccbImgCoverType,
      @NonNull ConstraintLayout ccbLayoutAcp, @NonNull TextView ccbLayoutAcpTvTop,
      @NonNull ConstraintLayout ccbLayoutAirFryerMode,
      @NonNull ConstraintLayout ccbLayoutOvenMode, @NonNull ConstraintLayout ccbLayoutSteamOvenMode,
      @NonNull TextView ccbLayoutTvAirFryerDeviceMode, @NonNull TextView ccbLayoutTvDeviceType,
      @NonNull TextView ccbLayoutTvOvenDeviceMode, @NonNull TextView ccbLayoutTvSteamOvenDeviceMode,
      @NonNull TextView ccbLayoutTvWmDeviceMode, @NonNull ConstraintLayout ccbLayoutWMSteamOvenMode,
      @NonNull ConstraintLayout ccbLayoutWMmodeOne,
      @NonNull ConstraintLayout ccbLayoutWMmodeOneW,
      @NonNull ConstraintLayout ccbLayoutWMmodeThree, @NonNull ConstraintLayout ccbLayoutWMmodeTwo,
      @NonNull NestedScrollView ccbNsView, @NonNull ProgressView ccbPbUpload,
      @NonNull RadioButton ccbRbNormal, @NonNull RadioButton ccbRbRoast,
      @NonNull RadioGroup ccbRgSelect, @NonNull RecyclerView ccbRvMaterials,
      @NonNull RecyclerView ccbRvStep, @NonNull View ccbTopLine,
      @NonNull TextView ccbTvAcpWmModeOneWTemp, @NonNull TextView ccbTvAcpWmModeThreeOneTemp,
      @NonNull TextView ccbTvAcpWmModeTwoOneTemp, @NonNull TextView ccbTvChangeMaterials,
      @NonNull TextView ccbTvChangeStep, @NonNull TextView ccbTvDraftBox,
      @NonNull TextView ccbTvMaterialAdd, @NonNull TextView ccbTvMaterials,
      @NonNull TextView ccbTvMultiplePicture, @NonNull TextView ccbTvSaveAsDraft,
      @NonNull TextView ccbTvStep, @NonNull TextView ccbTvStepAdd, @NonNull TextView ccbTvTips,
      @NonNull TextView ccbTvTitle, @NonNull TextView ccbTvWmModeThreeModeThree,
      @NonNull TextView ccbTvWmModeTwoModeTwo, @NonNull Guideline guideline4,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull TextView textView2, @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView24,
      @NonNull TextView textView25, @NonNull TextView textView26, @NonNull TextView textView27,
      @NonNull TextView textView28, @NonNull TextView textView3, @NonNull TextView textView30,
      @NonNull TextView textView31, @NonNull TextView textView32, @NonNull TextView textView34,
      @NonNull TextView textView35, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView tvAirFryer14, @NonNull TextView tvAirFryer15,
      @NonNull TextView tvAirFryer9) {
    // These are plain stores with no checks. The @NonNull annotations record the guarantee that
    // bind enforces before calling this; they add no run-time test.
    this.rootView = rootView;
    this.ccbBtCreate = ccbBtCreate;
    this.ccbEtAcpAirFryerModeTemp = ccbEtAcpAirFryerModeTemp;
    this.ccbEtAcpAirFryerModeTime = ccbEtAcpAirFryerModeTime;
    this.ccbEtAcpDeviceBrand = ccbEtAcpDeviceBrand;
    this.ccbEtAcpDeviceModel = ccbEtAcpDeviceModel;
    this.ccbEtAcpMaterials = ccbEtAcpMaterials;
    this.ccbEtAcpOvenModeTemp = ccbEtAcpOvenModeTemp;
    this.ccbEtAcpOvenModeTime = ccbEtAcpOvenModeTime;
    this.ccbEtAcpSteamModeTemp = ccbEtAcpSteamModeTemp;
    this.ccbEtAcpSteamModeTime = ccbEtAcpSteamModeTime;
    this.ccbEtAcpTips = ccbEtAcpTips;
    this.ccbEtAcpTitle = ccbEtAcpTitle;
    this.ccbEtAcpWeight = ccbEtAcpWeight;
    this.ccbEtAcpWmModeOneTemp = ccbEtAcpWmModeOneTemp;
    this.ccbEtAcpWmModeOneTime = ccbEtAcpWmModeOneTime;
    this.ccbEtAcpWmModeOneWTime = ccbEtAcpWmModeOneWTime;
    this.ccbEtAcpWmModeThreeOneTime = ccbEtAcpWmModeThreeOneTime;
    this.ccbEtAcpWmModeThreeThreeTemp = ccbEtAcpWmModeThreeThreeTemp;
    this.ccbEtAcpWmModeThreeThreeTime = ccbEtAcpWmModeThreeThreeTime;
    this.ccbEtAcpWmModeThreeTwoTemp = ccbEtAcpWmModeThreeTwoTemp;
    this.ccbEtAcpWmModeThreeTwoTime = ccbEtAcpWmModeThreeTwoTime;
    this.ccbEtAcpWmModeTwoOneTime = ccbEtAcpWmModeTwoOneTime;
    this.ccbEtAcpWmModeTwoTwoTemp = ccbEtAcpWmModeTwoTwoTemp;
    this.ccbEtAcpWmModeTwoTwoTime = ccbEtAcpWmModeTwoTwoTime;
    this.ccbEtCookbookContent = ccbEtCookbookContent;
    this.ccbEtTips = ccbEtTips;
    this.ccbEtTitle = ccbEtTitle;
    this.ccbImgBack = ccbImgBack;
    this.ccbImgCover = ccbImgCover;
    this.ccbImgCoverType = ccbImgCoverType;
    this.ccbLayoutAcp = ccbLayoutAcp;
    this.ccbLayoutAcpTvTop = ccbLayoutAcpTvTop;
    this.ccbLayoutAirFryerMode = ccbLayoutAirFryerMode;
    this.ccbLayoutOvenMode = ccbLayoutOvenMode;
    this.ccbLayoutSteamOvenMode = ccbLayoutSteamOvenMode;
    this.ccbLayoutTvAirFryerDeviceMode = ccbLayoutTvAirFryerDeviceMode;
    this.ccbLayoutTvDeviceType = ccbLayoutTvDeviceType;
    this.ccbLayoutTvOvenDeviceMode = ccbLayoutTvOvenDeviceMode;
    this.ccbLayoutTvSteamOvenDeviceMode = ccbLayoutTvSteamOvenDeviceMode;
    this.ccbLayoutTvWmDeviceMode = ccbLayoutTvWmDeviceMode;
    this.ccbLayoutWMSteamOvenMode = ccbLayoutWMSteamOvenMode;
    this.ccbLayoutWMmodeOne = ccbLayoutWMmodeOne;
    this.ccbLayoutWMmodeOneW = ccbLayoutWMmodeOneW;
    this.ccbLayoutWMmodeThree = ccbLayoutWMmodeThree;
    this.ccbLayoutWMmodeTwo = ccbLayoutWMmodeTwo;
    this.ccbNsView = ccbNsView;
    this.ccbPbUpload = ccbPbUpload;
    this.ccbRbNormal = ccbRbNormal;
    this.ccbRbRoast = ccbRbRoast;
    this.ccbRgSelect = ccbRgSelect;
    this.ccbRvMaterials = ccbRvMaterials;
    this.ccbRvStep = ccbRvStep;
    this.ccbTopLine = ccbTopLine;
    this.ccbTvAcpWmModeOneWTemp = ccbTvAcpWmModeOneWTemp;
    this.ccbTvAcpWmModeThreeOneTemp = ccbTvAcpWmModeThreeOneTemp;
    this.ccbTvAcpWmModeTwoOneTemp = ccbTvAcpWmModeTwoOneTemp;
    this.ccbTvChangeMaterials = ccbTvChangeMaterials;
    this.ccbTvChangeStep = ccbTvChangeStep;
    this.ccbTvDraftBox = ccbTvDraftBox;
    this.ccbTvMaterialAdd = ccbTvMaterialAdd;
    this.ccbTvMaterials = ccbTvMaterials;
    this.ccbTvMultiplePicture = ccbTvMultiplePicture;
    this.ccbTvSaveAsDraft = ccbTvSaveAsDraft;
    this.ccbTvStep = ccbTvStep;
    this.ccbTvStepAdd = ccbTvStepAdd;
    this.ccbTvTips = ccbTvTips;
    this.ccbTvTitle = ccbTvTitle;
    this.ccbTvWmModeThreeModeThree = ccbTvWmModeThreeModeThree;
    this.ccbTvWmModeTwoModeTwo = ccbTvWmModeTwoModeTwo;
    this.guideline4 = guideline4;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView2 = textView2;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView3 = textView3;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvAirFryer14 = tvAirFryer14;
    this.tvAirFryer15 = tvAirFryer15;
    this.tvAirFryer9 = tvAirFryer9;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
   * ConstraintLayout methods without a cast. It returns the same object that was passed to bind,
   * not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for when there is no parent. It delegates with a null parent and attachToParent
   * false, so the layout's top element gets no layout params from a parent and the tree is left
   * detached.
   */
  @NonNull
  public static ActivityCreateCookBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_create_cook_book and binds it. parent may be null only when attachToParent
   * is false. If attachToParent is true and parent is null, the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityCreateCookBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. This keeps the inflater's
    // return value as the layout's own top view; with true it would return parent instead. parent
    // still supplies layout params for that top view.
    View root = inflater.inflate(R.layout.activity_create_cook_book, parent, false);
    if (attachToParent) {
      // The view is attached here, before bind runs. If bind then throws because a view is absent
      // or has the wrong type, root has already been added to parent.
      parent.addView(root);
    }
    // Hands the freshly inflated tree to bind, which runs every id lookup against it and supplies
    // the returned binding.
    return bind(root);
  }

  /**
   * Binds an existing tree, such as one inflated elsewhere. rootView must be a ConstraintLayout
   * and must contain a view of the declared type for each id below. Otherwise this throws a
   * NullPointerException for an absent id, or a ClassCastException for a view of the wrong type or
   * a root of another class.
   */
  @NonNull
  public static ActivityCreateCookBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id; the first missing view breaks out to the exception below.
    int id;
    // A labeled block, not a loop: break missingId jumps to the first statement after the closing
    // brace, which skips the return. id is declared before the block so it stays in scope there.
    // Because each break comes after an assignment to id, Java's definite-assignment rule is met.
    missingId: {
      // Assign id before the lookup, not after. The exception message reads id, so a failing
      // lookup must already have stored its own id there, or the message would name the previous,
      // found view.
      id = R.id.ccb_bt_create;
      // findChildViewById is generic, so its result is cast to the declared local type at this
      // assignment. A view with this id but of another class, say a TextView, raises a
      // ClassCastException here instead of producing null.
      Button ccbBtCreate = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant with this id was found. Breaking out skips all later
      // lookups, so only the first absent id is reported. If ccb_bt_create and ccb_tv_title were
      // both absent, the message would name ccb_bt_create.
      if (ccbBtCreate == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_air_fryer_mode_temp;
      EditText ccbEtAcpAirFryerModeTemp = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpAirFryerModeTemp == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_air_fryer_mode_time;
      EditText ccbEtAcpAirFryerModeTime = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpAirFryerModeTime == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_device_brand;
      EditText ccbEtAcpDeviceBrand = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpDeviceBrand == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_device_model;
      EditText ccbEtAcpDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpDeviceModel == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_materials;
      EditText ccbEtAcpMaterials = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpMaterials == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_oven_mode_temp;
      EditText ccbEtAcpOvenModeTemp = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpOvenModeTemp == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_oven_mode_time;
      EditText ccbEtAcpOvenModeTime = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpOvenModeTime == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_steam_mode_temp;
      EditText ccbEtAcpSteamModeTemp = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpSteamModeTemp == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_steam_mode_time;
      EditText ccbEtAcpSteamModeTime = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpSteamModeTime == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_tips;
      EditText ccbEtAcpTips = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpTips == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_title;
      EditText ccbEtAcpTitle = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpTitle == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_weight;
      EditText ccbEtAcpWeight = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpWeight == null) {
        break missingId;
      }

      // The Wm lookups follow the text order of their names: One, OneW, ThreeOne, ThreeThree,
      // ThreeTwo, then TwoOne and TwoTwo. So the Three step is checked before the Two step even
      // though the numbers suggest otherwise.
      id = R.id.ccb_et_acp_wm_mode_one_temp;
      EditText ccbEtAcpWmModeOneTemp = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpWmModeOneTemp == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_wm_mode_one_time;
      EditText ccbEtAcpWmModeOneTime = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpWmModeOneTime == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_wm_mode_one_w_time;
      EditText ccbEtAcpWmModeOneWTime = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpWmModeOneWTime == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_wm_mode_three_one_time;
      EditText ccbEtAcpWmModeThreeOneTime = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpWmModeThreeOneTime == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_wm_mode_three_three_temp;
      EditText ccbEtAcpWmModeThreeThreeTemp = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpWmModeThreeThreeTemp == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_wm_mode_three_three_time;
      EditText ccbEtAcpWmModeThreeThreeTime = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpWmModeThreeThreeTime == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_wm_mode_three_two_temp;
      EditText ccbEtAcpWmModeThreeTwoTemp = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpWmModeThreeTwoTemp == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_wm_mode_three_two_time;
      EditText ccbEtAcpWmModeThreeTwoTime = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpWmModeThreeTwoTime == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_wm_mode_two_one_time;
      EditText ccbEtAcpWmModeTwoOneTime = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpWmModeTwoOneTime == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_wm_mode_two_two_temp;
      EditText ccbEtAcpWmModeTwoTwoTemp = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpWmModeTwoTwoTemp == null) {
        break missingId;
      }

      id = R.id.ccb_et_acp_wm_mode_two_two_time;
      EditText ccbEtAcpWmModeTwoTwoTime = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtAcpWmModeTwoTwoTime == null) {
        break missingId;
      }

      id = R.id.ccb_et_cookbook_content;
      EditText ccbEtCookbookContent = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtCookbookContent == null) {
        break missingId;
      }

      id = R.id.ccb_et_tips;
      EditText ccbEtTips = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtTips == null) {
        break missingId;
      }

      id = R.id.ccb_et_title;
      EditText ccbEtTitle = ViewBindings.findChildViewById(rootView, id);
      if (ccbEtTitle == null) {
        break missingId;
      }

      id = R.id.ccb_img_back;
      ImageView ccbImgBack = ViewBindings.findChildViewById(rootView, id);
      if (ccbImgBack == null) {
        break missingId;
      }

      id = R.id.ccb_img_cover;
      ShapeableImageView ccbImgCover = ViewBindings.findChildViewById(rootView, id);
      if (ccbImgCover == null) {
        break missingId;
      }

      id = R.id.ccb_img_cover_type;
      TextView ccbImgCoverType = ViewBindings.findChildViewById(rootView, id);
      if (ccbImgCoverType == null) {
        break missingId;
      }

      id = R.id.ccb_layout_acp;
      ConstraintLayout ccbLayoutAcp = ViewBindings.findChildViewById(rootView, id);
      if (ccbLayoutAcp == null) {
        break missingId;
      }

      id = R.id.ccb_layout_acp_tv_top;
      TextView ccbLayoutAcpTvTop = ViewBindings.findChildViewById(rootView, id);
      if (ccbLayoutAcpTvTop == null) {
        break missingId;
      }

      // Ids in this layout mix cases, as in ccb_layout_AirFryerMode next to ccb_layout_ovenMode.
      // Resource ids referenced from Java are case-sensitive identifiers, so the spelling here
      // must match the layout exactly.
      id = R.id.ccb_layout_AirFryerMode;
      ConstraintLayout ccbLayoutAirFryerMode = ViewBindings.findChildViewById(rootView, id);
      if (ccbLayoutAirFryerMode == null) {
        break missingId;
      }

      id = R.id.ccb_layout_ovenMode;
      ConstraintLayout ccbLayoutOvenMode = ViewBindings.findChildViewById(rootView, id);
      if (ccbLayoutOvenMode == null) {
        break missingId;
      }

      id = R.id.ccb_layout_SteamOvenMode;
      ConstraintLayout ccbLayoutSteamOvenMode = ViewBindings.findChildViewById(rootView, id);
      if (ccbLayoutSteamOvenMode == null) {
        break missingId;
      }

      id = R.id.ccb_layout_tv_air_fryer_deviceMode;
      TextView ccbLayoutTvAirFryerDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (ccbLayoutTvAirFryerDeviceMode == null) {
        break missingId;
      }

      id = R.id.ccb_layout_tv_deviceType;
      TextView ccbLayoutTvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ccbLayoutTvDeviceType == null) {
        break missingId;
      }

      id = R.id.ccb_layout_tv_oven_deviceMode;
      TextView ccbLayoutTvOvenDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (ccbLayoutTvOvenDeviceMode == null) {
        break missingId;
      }

      id = R.id.ccb_layout_tv_steam_oven_deviceMode;
      TextView ccbLayoutTvSteamOvenDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (ccbLayoutTvSteamOvenDeviceMode == null) {
        break missingId;
      }

      id = R.id.ccb_layout_tv_wm_deviceMode;
      TextView ccbLayoutTvWmDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (ccbLayoutTvWmDeviceMode == null) {
        break missingId;
      }

      id = R.id.ccb_layout_WMSteamOvenMode;
      ConstraintLayout ccbLayoutWMSteamOvenMode = ViewBindings.findChildViewById(rootView, id);
      if (ccbLayoutWMSteamOvenMode == null) {
        break missingId;
      }

      id = R.id.ccb_layout_WMmode_one;
      ConstraintLayout ccbLayoutWMmodeOne = ViewBindings.findChildViewById(rootView, id);
      if (ccbLayoutWMmodeOne == null) {
        break missingId;
      }

      id = R.id.ccb_layout_WMmode_one_w;
      ConstraintLayout ccbLayoutWMmodeOneW = ViewBindings.findChildViewById(rootView, id);
      if (ccbLayoutWMmodeOneW == null) {
        break missingId;
      }

      id = R.id.ccb_layout_WMmode_three;
      ConstraintLayout ccbLayoutWMmodeThree = ViewBindings.findChildViewById(rootView, id);
      if (ccbLayoutWMmodeThree == null) {
        break missingId;
      }

      id = R.id.ccb_layout_WMmode_two;
      ConstraintLayout ccbLayoutWMmodeTwo = ViewBindings.findChildViewById(rootView, id);
      if (ccbLayoutWMmodeTwo == null) {
        break missingId;
      }

      // Lookups search the whole subtree below rootView rather than only its direct children, so
      // how deeply a view is nested does not matter. If an id occurred more than once, the lookup
      // would return the first match found while walking the tree.
      id = R.id.ccb_nsView;
      NestedScrollView ccbNsView = ViewBindings.findChildViewById(rootView, id);
      if (ccbNsView == null) {
        break missingId;
      }

      id = R.id.ccb_pb_upload;
      ProgressView ccbPbUpload = ViewBindings.findChildViewById(rootView, id);
      if (ccbPbUpload == null) {
        break missingId;
      }

      id = R.id.ccb_rb_normal;
      RadioButton ccbRbNormal = ViewBindings.findChildViewById(rootView, id);
      if (ccbRbNormal == null) {
        break missingId;
      }

      id = R.id.ccb_rb_roast;
      RadioButton ccbRbRoast = ViewBindings.findChildViewById(rootView, id);
      if (ccbRbRoast == null) {
        break missingId;
      }

      id = R.id.ccb_rg_select;
      RadioGroup ccbRgSelect = ViewBindings.findChildViewById(rootView, id);
      if (ccbRgSelect == null) {
        break missingId;
      }

      id = R.id.ccb_rv_materials;
      RecyclerView ccbRvMaterials = ViewBindings.findChildViewById(rootView, id);
      if (ccbRvMaterials == null) {
        break missingId;
      }

      id = R.id.ccb_rv_step;
      RecyclerView ccbRvStep = ViewBindings.findChildViewById(rootView, id);
      if (ccbRvStep == null) {
        break missingId;
      }

      // With View as the target type, this lookup cannot fail on type, only on absence.
      id = R.id.ccb_top_line;
      View ccbTopLine = ViewBindings.findChildViewById(rootView, id);
      if (ccbTopLine == null) {
        break missingId;
      }

      id = R.id.ccb_tv_acp_wm_mode_one_w_temp;
      TextView ccbTvAcpWmModeOneWTemp = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvAcpWmModeOneWTemp == null) {
        break missingId;
      }

      id = R.id.ccb_tv_acp_wm_mode_three_one_temp;
      TextView ccbTvAcpWmModeThreeOneTemp = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvAcpWmModeThreeOneTemp == null) {
        break missingId;
      }

      id = R.id.ccb_tv_acp_wm_mode_two_one_temp;
      TextView ccbTvAcpWmModeTwoOneTemp = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvAcpWmModeTwoOneTemp == null) {
        break missingId;
      }

      id = R.id.ccb_tv_change_materials;
      TextView ccbTvChangeMaterials = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvChangeMaterials == null) {
        break missingId;
      }

      id = R.id.ccb_tv_change_step;
      TextView ccbTvChangeStep = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvChangeStep == null) {
        break missingId;
      }

      id = R.id.ccb_tv_draftBox;
      TextView ccbTvDraftBox = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvDraftBox == null) {
        break missingId;
      }

      id = R.id.ccb_tv_material_add;
      TextView ccbTvMaterialAdd = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvMaterialAdd == null) {
        break missingId;
      }

      id = R.id.ccb_tv_materials;
      TextView ccbTvMaterials = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvMaterials == null) {
        break missingId;
      }

      id = R.id.ccb_tv_multiple_picture;
      TextView ccbTvMultiplePicture = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvMultiplePicture == null) {
        break missingId;
      }

      id = R.id.ccb_tv_save_as_draft;
      TextView ccbTvSaveAsDraft = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvSaveAsDraft == null) {
        break missingId;
      }

      id = R.id.ccb_tv_step;
      TextView ccbTvStep = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvStep == null) {
        break missingId;
      }

      id = R.id.ccb_tv_step_add;
      TextView ccbTvStepAdd = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvStepAdd == null) {
        break missingId;
      }

      id = R.id.ccb_tv_tips;
      TextView ccbTvTips = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvTips == null) {
        break missingId;
      }

      id = R.id.ccb_tv_title;
      TextView ccbTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvTitle == null) {
        break missingId;
      }

      id = R.id.ccb_tv_wm_mode_three_mode_three;
      TextView ccbTvWmModeThreeModeThree = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvWmModeThreeModeThree == null) {
        break missingId;
      }

      id = R.id.ccb_tv_wm_mode_two_mode_two;
      TextView ccbTvWmModeTwoModeTwo = ViewBindings.findChildViewById(rootView, id);
      if (ccbTvWmModeTwoModeTwo == null) {
        break missingId;
      }

      // Every id in this method is required. Removing any of them from the layout makes bind
      // throw, even if no code ever reads the matching field.
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // textView2 is looked up here, after textView19, because the order is by text rather than by
      // number. A tree missing both textView2 and textView20 therefore reports textView2.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_air_fryer14;
      TextView tvAirFryer14 = ViewBindings.findChildViewById(rootView, id);
      if (tvAirFryer14 == null) {
        break missingId;
      }

      id = R.id.tv_air_fryer15;
      TextView tvAirFryer15 = ViewBindings.findChildViewById(rootView, id);
      if (tvAirFryer15 == null) {
        break missingId;
      }

      // This is the last lookup. Passing this check means every id was found, so no break can
      // occur past this point and the constructor call below receives only non-null views.
      id = R.id.tv_air_fryer9;
      TextView tvAirFryer9 = ViewBindings.findChildViewById(rootView, id);
      if (tvAirFryer9 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all child lookups. A root of another
      // class therefore shows up as a ClassCastException rather than the missing-view message, and
      // only once every child view is present.
      return new ActivityCreateCookBookBinding((ConstraintLayout) rootView, ccbBtCreate,
          ccbEtAcpAirFryerModeTemp, ccbEtAcpAirFryerModeTime, ccbEtAcpDeviceBrand,
          ccbEtAcpDeviceModel, ccbEtAcpMaterials, ccbEtAcpOvenModeTemp, ccbEtAcpOvenModeTime,
          ccbEtAcpSteamModeTemp, ccbEtAcpSteamModeTime, ccbEtAcpTips, ccbEtAcpTitle,
          ccbEtAcpWeight, ccbEtAcpWmModeOneTemp, ccbEtAcpWmModeOneTime, ccbEtAcpWmModeOneWTime,
          ccbEtAcpWmModeThreeOneTime, ccbEtAcpWmModeThreeThreeTemp, ccbEtAcpWmModeThreeThreeTime,
          ccbEtAcpWmModeThreeTwoTemp, ccbEtAcpWmModeThreeTwoTime, ccbEtAcpWmModeTwoOneTime,
          ccbEtAcpWmModeTwoTwoTemp, ccbEtAcpWmModeTwoTwoTime, ccbEtCookbookContent, ccbEtTips,
          ccbEtTitle, ccbImgBack, ccbImgCover, ccbImgCoverType, ccbLayoutAcp, ccbLayoutAcpTvTop,
          ccbLayoutAirFryerMode, ccbLayoutOvenMode, ccbLayoutSteamOvenMode,
          ccbLayoutTvAirFryerDeviceMode, ccbLayoutTvDeviceType, ccbLayoutTvOvenDeviceMode,
          ccbLayoutTvSteamOvenDeviceMode, ccbLayoutTvWmDeviceMode, ccbLayoutWMSteamOvenMode,
          ccbLayoutWMmodeOne, ccbLayoutWMmodeOneW, ccbLayoutWMmodeThree, ccbLayoutWMmodeTwo,
          ccbNsView, ccbPbUpload, ccbRbNormal, ccbRbRoast, ccbRgSelect, ccbRvMaterials, ccbRvStep,
          ccbTopLine, ccbTvAcpWmModeOneWTemp, ccbTvAcpWmModeThreeOneTemp, ccbTvAcpWmModeTwoOneTemp,
          ccbTvChangeMaterials, ccbTvChangeStep, ccbTvDraftBox, ccbTvMaterialAdd, ccbTvMaterials,
          ccbTvMultiplePicture, ccbTvSaveAsDraft, ccbTvStep, ccbTvStepAdd, ccbTvTips, ccbTvTitle,
          ccbTvWmModeThreeModeThree, ccbTvWmModeTwoModeTwo, guideline4, textView10, textView11,
          textView13, textView14, textView15, textView16, textView17, textView18, textView19,
          textView2, textView20, textView21, textView22, textView23, textView24, textView25,
          textView26, textView27, textView28, textView3, textView30, textView31, textView32,
          textView34, textView35, textView4, textView5, textView6, textView7, textView8, textView9,
          tvAirFryer14, tvAirFryer15, tvAirFryer9);
    }
    // This line is reached only through a break, so id holds the first id whose lookup returned
    // null, in the order the lookups run. getResourceName turns it into the full
    // "package:type/name" form. For example, an absent create button is reported as
    // "com.dalrafen.kitchendiary:id/ccb_bt_create".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and of both inflate overloads are not
    // forced to handle it, and nothing in this class catches it. The views found before the
    // failure were held only in the block's locals, so they are dropped and no partial binding
    // escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
