/*
 * Holds the arguments of one composable call so that the call can be replayed as a two-argument
 * function. invoke takes a composer and calls the composable chosen by kind, passing it
 * x2.j_2.y(flags | 1) and changedFlags. Each constructor fixes the composable and how the generic
 * arg slots are typed: the card constructor sets kind 4, the folders-section constructor kind 0
 * and the category-screen constructor kind 1. The button-row constructor takes kind from its
 * caller, and 2 or 3 select the two row variants. The second invoke argument is never read.
 */
package app.ads.compose;

import app.analytics.events.AnalyticsScreen;

import app.category.ui.CategoryScreenKt;
import app.category.ui.ItemEvent;

import app.offers.FolderSearchViewModel;

import app.util2.CategoryButtonRow;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.jobs.x3_2;

public final class ComposeRenderLambda implements Function2 {


   /**
    * Kinds 0 to 3 select their own case in invoke; any other value, including the 4 set by the
    * card constructor, falls through to the default card call.
    */
   public final int kind;
   /**
    * arg1 to arg8 are untyped slots whose meaning depends on kind. For example, arg1 is a
    * Function0 for kinds 0, 1 and 4 but an alignment for kinds 2 and 3. invoke casts each slot
    * back to the type that its constructor accepted.
    */
   public final Object arg1;
   public final Object arg2;
   public final boolean enabled;
   public final Object arg3;
   public final Object arg4;
   public final Object arg5;
   public final Object arg6;
   public final Object arg7;
   public final Object arg8;

   // Recomposition flags
   public final int flags;
   /**
    * Every case in invoke passes this through unchanged as the last argument, unlike flags, which
    * is first ORed with 1 and run through x2.j_2.y.
    */
   public final int changedFlags;

   public ComposeRenderLambda(
           Function0 arg1, l3.t_2 arg2, boolean enabled,
           s3.m1_2 arg3, u2.v_2 arg4, u2.a0_2 arg5,
           k1.x_2 arg6, q1.a2_2 arg7, f3.e_2 arg8,
           int flags, int changedFlags
   ) {
	kind = 4;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.enabled = enabled;
      this.arg3 = arg3;
      this.arg4 = arg4;
      this.arg5 = arg5;
      this.arg6 = arg6;
      this.arg7 = arg7;
      this.arg8 = arg8;
      this.flags = flags;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object arg1, Object diff) {
      switch (this.kind) {
         case 0:
      x2.p_2 composer = (x2.p_2) arg1;
      // The low bit is always set before x2.j_2.y sees the value: flags 6 becomes 7, and flags 7
      // stays 7.
      int updatedFlags = x2.j_2.y(this.flags | 1);
      final l3.t_2 modifier = (l3.t_2) this.arg2;
      final List items = (List) this.arg3;
      final String breadCrumb = (String) this.arg4;
      final Integer selectedIndex = (Integer) this.arg5;
      final boolean enabled = this.enabled;
      final Function1 onItemClick = (Function1) this.arg6;
      final Function0 onNavigateBack = (Function0) this.arg1;
      final Function2 header = (Function2) this.arg7;
      final Function2 listState = (Function2) this.arg8;
      SearchContent.showFoldersSection(modifier, items,
              breadCrumb, selectedIndex, enabled,
              onItemClick, onNavigateBack, header, listState, composer, updatedFlags, this.changedFlags);
      return Unit.INSTANCE;
   case 1:
      x2.p_2 loadInitImplArg = (x2.p_2) arg1;
      int updatedFlags1 = x2.j_2.y(this.flags | 1);
      // The constructor takes arg6 before arg5, and categoryScreen receives them in that same
      // order, onItemAction then onItemEvent.
      final AnalyticsScreen androidContent = (AnalyticsScreen) this.arg2;
      final FolderSearchViewModel context = (FolderSearchViewModel) this.arg3;
      final ItemEvent saveImagePath = (ItemEvent) this.arg4;
      final Function0 onBack = (Function0) this.arg1;
      final Function1 onItemAction = (Function1) this.arg6;
      final Function1 onItemEvent = (Function1) this.arg5;
      final Function2 content = (Function2) this.arg7;
      final f3.e_2 footer = (f3.e_2) this.arg8;
      CategoryScreenKt.categoryScreen(this.enabled, androidContent, context, saveImagePath, onBack, onItemAction, onItemEvent, content, footer, loadInitImplArg, updatedFlags1, this.changedFlags);
      return Unit.INSTANCE;
   case 2:
      x2.p_2 composer2 = (x2.p_2) arg1;
      int updatedFlags2 = x2.j_2.y(this.flags | 1);
      final l3.t_2 loadInitImplArg2 = (l3.t_2) this.arg2;
      // Kinds 2 and 3 share one constructor and one slot layout and differ only in how arg5 and
      // arg1 are cast: q1.j_2 and l3.d_2 here, q1.h_2 and l3.i_2 for kind 3. Objects of the wrong
      // type for the kind make the cast throw ClassCastException.
      final s1.v_2 lazyState = (s1.v_2) this.arg3;
      final q1.a2_2 padding = (q1.a2_2) this.arg4;
      final q1.j_2 arrangement = (q1.j_2) this.arg5;
      final l3.d_2 alignment = (l3.d_2) this.arg1;
      final m1.s0_2 behavior = (m1.s0_2) this.arg7;
      final k1.r1_2 decoration = (k1.r1_2) this.arg8;
      final Function1 onClick = (Function1) this.arg6;
      CategoryButtonRow.showCategoryButtonRow(loadInitImplArg2, lazyState, padding, arrangement, alignment, behavior, this.enabled, decoration, onClick, composer2, updatedFlags2, this.changedFlags);
      return Unit.INSTANCE;
   case 3:
      x2.p_2 loadInitImplArg3 = (x2.p_2) arg1;
      int updatedFlags3 = x2.j_2.y(this.flags | 1);
      final l3.t_2 androidContent2 = (l3.t_2) this.arg2;
      final s1.v_2 lazyState3 = (s1.v_2) this.arg3;
      final q1.a2_2 padding3 = (q1.a2_2) this.arg4;
      final q1.h_2 arrangement3 = (q1.h_2) this.arg5;
      final l3.i_2 alignment3 = (l3.i_2) this.arg1;
      final m1.s0_2 behavior3 = (m1.s0_2) this.arg7;
      final k1.r1_2 decoration3 = (k1.r1_2) this.arg8;
      final Function1 onClick3 = (Function1) this.arg6;
      CategoryButtonRow.showCategoryButtonRowAlt(androidContent2, lazyState3, padding3, arrangement3, alignment3, behavior3, this.enabled, decoration3, onClick3, loadInitImplArg3, updatedFlags3, this.changedFlags);
      return Unit.INSTANCE;
   default:
      x2.p_2 loadInitImplArg4 = (x2.p_2) arg1;
      int updatedFlags4 = x2.j_2.y(this.flags | 1);
      final Function0 onCardClick = (Function0) this.arg1;
      final l3.t_2 cardModifier = (l3.t_2) this.arg2;
      final s3.m1_2 cardShape = (s3.m1_2) this.arg3;
      final u2.v_2 cardColors = (u2.v_2) this.arg4;
      final u2.a0_2 cardElevation = (u2.a0_2) this.arg5;
      final k1.x_2 cardBorder = (k1.x_2) this.arg6;
      final q1.a2_2 contentPadding = (q1.a2_2) this.arg7;
      final f3.e_2 cardContent = (f3.e_2) this.arg8;
      // The card constructor's kind 4 reaches this case, and all eight slots are cast for the card
      // call.
      x3_2.b(onCardClick, cardModifier, this.enabled, cardShape, cardColors, cardElevation, cardBorder, contentPadding, cardContent, loadInitImplArg4, updatedFlags4, this.changedFlags);
      return Unit.INSTANCE;
   }
}

   public ComposeRenderLambda(
           l3.t_2 arg2, List arg3, String arg4, Integer arg5, boolean enabled,
           Function1 arg6, Function0 arg1, Function2 arg7, Function2 arg8,
           int flags, int changedFlags
   ) {
	kind = 0;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.arg4 = arg4;
      this.arg5 = arg5;
      this.enabled = enabled;
      this.arg6 = arg6;
      this.arg1 = arg1;
      this.arg7 = arg7;
      this.arg8 = arg8;
      this.flags = flags;
      this.changedFlags = changedFlags;
   }

   /**
    * arg5 and arg1 are accepted as Object because their types depend on kind. With a kind other
    * than 2 or 3, invoke would cast them for a different composable.
    */
   public ComposeRenderLambda(
           l3.t_2 arg2, s1.v_2 arg3, q1.a2_2 arg4, Object arg5, Object arg1,
           m1.s0_2 arg7, boolean enabled, k1.r1_2 arg8, Function1 arg6,
           int flags, int changedFlags, int kind
   ) {
	this.kind = kind;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.arg4 = arg4;
      this.arg5 = arg5;
      this.arg1 = arg1;
      this.arg7 = arg7;
      this.enabled = enabled;
      this.arg8 = arg8;
      this.arg6 = arg6;
      this.flags = flags;
      this.changedFlags = changedFlags;
   }

   public ComposeRenderLambda(
           boolean enabled, AnalyticsScreen arg2, FolderSearchViewModel arg3, ItemEvent arg4,
           Function0 arg1, Function1 arg6, Function1 arg5, Function2 arg7, f3.e_2 arg8,
           int flags, int changedFlags
   ) {
	kind = 1;
      this.enabled = enabled;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.arg4 = arg4;
      this.arg1 = arg1;
      this.arg6 = arg6;
      this.arg5 = arg5;
      this.arg7 = arg7;
      this.arg8 = arg8;
      this.flags = flags;
      this.changedFlags = changedFlags;
   }
}
