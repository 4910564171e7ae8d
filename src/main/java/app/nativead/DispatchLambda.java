/*
 * Holds the arguments for one of nine composable screens or widgets and calls it, chosen by id,
 * when invoked with a composer. The three constructors differ only in which parameter goes into
 * which of the four object slots, and invoke casts each slot to the type its target needs. Most
 * branches set the lowest bit of the stored flags and pass them through updateChangedFlags before
 * the call.
 */
package app.nativead;

import be.pellatix.advertising.banner.nativerenderer.NativeAdModel;

import app.util2.ProductSearchScreens;
import app.util2.SearchFolderComposables;

import app.ui2.ShoppingListScreens3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.jobs.DimensionsHolder;
import app.jobs.PageCallback;

import app.address.form.OfferScreens;

import functions.CallbackFunction;

import images.AdImageLoader;

import lambdas.ComposableLambda;

import app.compose.panels.LoyaltyScreensKt;

import overlays.OverlayHost;

import search.FolderSearchState;
import search.ProductSearchState;

import snapshot.Composer;
import snapshot.MutableState;

import functional.Modifier;

import window.DisplayProperties;

public final class DispatchLambda implements Function2 {
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object arg;

  public final int id;
  public final int flags;

  /**
   * Always gives id 3, the loyalty card widget, where flags is handed to the widget as a plain int
   * argument.
   */
  public DispatchLambda(int flags, int index, String arg, String first, String second, String searchHintOverride  ) {
      this.id = 3;
      this.arg = arg;
      this.first = first;
      this.second = second;
      this.third = searchHintOverride;
      this.flags = flags;
  }

  /**
   * Puts the string in arg, the function in second and the callback in third; the callback must
   * also fit the cast made by the branch that kind picks.
   */
  public DispatchLambda(String s, Object o, Function0 function0, CallbackFunction callback  , int i  , int kind  ) {
      this.id = kind;
      this.arg = s;
      this.first = o;
      this.second = function0;
      this.third = callback;
      this.flags = i;
  }

  /**
   * The general form: the four objects go into first, second, third and arg in order, and kind
   * picks the branch.
   */
  public DispatchLambda(Object carouselView, Object children, Object viewHolder, Object s  , int i  , int kind  ) {
      this.id = kind;
      this.first = carouselView;
      this.second = children;
      this.third = viewHolder;
      this.arg = s;
      this.flags = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
      // obj2 is read by no branch, and obj is always the composer.
      switch (this.id) {
          case 0:
              ((CarouselViewModel) this.first).renderIndicator(
                      (NativeAdModel.Carousel) this.second,
                      (AdImageLoader) this.third,
                      (String) this.arg,
                      (Composer) obj,
                      snapshot.ComposeUpdater.updateChangedFlags(this.flags | 1));
              return Unit.INSTANCE;
          case 1:
              ((ComposableLambda) this.first).invoke(
                      this.second,
                      this.third,
                      this.arg,
                      (Composer) obj,
                      snapshot.ComposeUpdater.updateChangedFlags(this.flags) | 1);
              return Unit.INSTANCE;
          case 2:
              ShoppingListScreens3.addShoppingListDialog(
                      (String) this.arg,
                      (Function1) this.first,
                      (Function0) this.second,
                      (Function2) this.third,
                      (Composer) obj,
                      snapshot.ComposeUpdater.updateChangedFlags(this.flags | 1));
              return Unit.INSTANCE;
          case 3:
              // Change flags are built from 1 alone, because the stored flags are passed to the
              // widget as its own int argument.
              int changed = snapshot.ComposeUpdater.updateChangedFlags(1);
              LoyaltyScreensKt.LoyaltyCardWidget(
                  (String) this.arg,
                  (String) this.first,
                  (String) this.second,
                  (String) this.third,
                  this.flags,
                  (Composer) obj,
                  changed);
              return Unit.INSTANCE;
          case 4:
              // arg holds a Function0 here, not a string, so this id has to come from the general
              // constructor.
              ProductSearchScreens.ProductSearchScreen(
                  (ProductSearchState) this.first, (Function1) this.second, (Function1) this.third, (Function0) this.arg, (Composer) obj, snapshot.ComposeUpdater.updateChangedFlags(this.flags | 1));
              return Unit.INSTANCE;
          case 5:
              SearchFolderComposables.SearchFolderScreen(
                  (FolderSearchState) this.first, (Function1) this.second, (Function1) this.third, (Function0) this.arg, (Composer) obj, snapshot.ComposeUpdater.updateChangedFlags(this.flags | 1));
              return Unit.INSTANCE;
          case 6:
              DimensionsHolder.show((Function0) this.first, (Modifier) this.second, (DisplayProperties) this.third, (ComposableLambda) this.arg, (Composer) obj, snapshot.ComposeUpdater.updateChangedFlags(this.flags | 1));
              return Unit.INSTANCE;
          case 7:
              OverlayHost.show((PageCallback) this.first, (MutableState) this.second, (Modifier) this.third, (ComposableLambda) this.arg, (Composer) obj, snapshot.ComposeUpdater.updateChangedFlags(this.flags | 1));
              return Unit.INSTANCE;
          default:
              // Any id below 0 or above 7 lands here, so arg must be a string or null.
              OfferScreens.LoginPrompt(
                      (String) this.arg,
                      (Modifier) this.first,
                      (Function0) this.second,
                      (Function0) this.third,
                      (Composer) obj,
                      snapshot.ComposeUpdater.updateChangedFlags(this.flags | 1));
              return Unit.INSTANCE;
      }
  }
}
