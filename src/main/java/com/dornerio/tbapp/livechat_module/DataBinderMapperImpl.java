/*
 * Turns a view inflated from one of this module's 17 layouts into its data-binding class.
 * getDataBinder converts the framework layout id through INTERNAL_LAYOUT_ID_LOOKUP into a small
 * local code, then checks the root view's tag, which names the layout folder and file, to choose
 * between the portrait and landscape binding classes. getLayoutId goes the other way, from such a
 * tag string to the layout id, through LayoutTagMap. Layouts not listed here give null or 0, and
 * collectDependencies names four further mappers.
 */
package com.dornerio.tbapp.livechat_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.BlockUserDialogBinding;
import databinding.ChatTroubleshootBottomsheetDialogfragmentBinding;
import com.dornerio.tbapp.livechat_module.databinding.LiveChatFragmentBinding;
import databinding.LiveChatFragmentBindingLandImpl;
import databinding.ChatTroubleshootBottomsheetDialogfragmentBindingLandImpl;
import databinding.ReplayChatFragmentBindingImpl;
import databinding.ItemChatTextBinding;
import databinding.ItemChatDoubtViewBindingImpl;
import databinding.ChatItemBinding;
import databinding.ItemChatAdminTextBinding;
import databinding.LiveClassMessegesActionBinding;
import databinding.LivePollQuestionBinding;
import databinding.MockTestViewHolder;
import databinding.ReportChatDialogFragmentBindingImpl;
import databinding.ItemChatEmojiBindingImpl;
import databinding.LayoutFirebaseHandshakeRetryBinding;
import databinding.LayoutTypeChatBinding;
import databinding.StorylyView2;
import databinding.LayoutEmojisLivechatBinding;
import databinding.ItemChatPinnedTextMessageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes begin at 1 because SparseIntArray.get returns 0 for a missing key, which leaves 0
   * free to mean that a layout id does not belong to this module. Each of the 17 codes has exactly
   * one case in getDataBinder.
   */
  private static final int LAYOUT_BLOCKUSERDIALOG = 1;

  private static final int LAYOUT_CHATITEM = 2;

  private static final int LAYOUT_CHATTROUBLESHOOTBOTTOMSHEETDIALOGFRAGMENT = 3;

  private static final int LAYOUT_ITEMCHATADMINTEXT = 4;

  private static final int LAYOUT_ITEMCHATDOUBTVIEW = 5;

  private static final int LAYOUT_ITEMCHATEMOJI = 6;

  private static final int LAYOUT_ITEMCHATPINNEDTEXTMESSAGE = 7;

  private static final int LAYOUT_ITEMCHATTEXT = 8;

  private static final int LAYOUT_ITEMEMOJI = 9;

  private static final int LAYOUT_LAYOUTEMOJISLIVECHAT = 10;

  private static final int LAYOUT_LAYOUTFIREBASEHANDSHAKERETRY = 11;

  private static final int LAYOUT_LAYOUTTYPECHAT = 12;

  private static final int LAYOUT_LIVECHATFRAGMENT = 13;

  private static final int LAYOUT_LIVECHATMESSAGEREPORTEDDIALOG = 14;

  private static final int LAYOUT_LIVECLASSMESSEGESACTION = 15;

  private static final int LAYOUT_REPLAYCHATFRAGMENT = 16;

  private static final int LAYOUT_REPORTCHATDIALOGFRAGMENT = 17;

  /**
   * The initial capacity of 17 equals the number of entries put below. The R.layout ids come from
   * this package's R class, which needs no import.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Keys are framework resource ids and values are the local codes above; this table must stay
    // in step with the switch in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_user_dialog, LAYOUT_BLOCKUSERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item, LAYOUT_CHATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_troubleshoot_bottomsheet_dialogfragment, LAYOUT_CHATTROUBLESHOOTBOTTOMSHEETDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_admin_text, LAYOUT_ITEMCHATADMINTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_doubt_view, LAYOUT_ITEMCHATDOUBTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_emoji, LAYOUT_ITEMCHATEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_pinned_text_message, LAYOUT_ITEMCHATPINNEDTEXTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_text, LAYOUT_ITEMCHATTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoji, LAYOUT_ITEMEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_emojis_livechat, LAYOUT_LAYOUTEMOJISLIVECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_firebase_handshake_retry, LAYOUT_LAYOUTFIREBASEHANDSHAKERETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_type_chat, LAYOUT_LAYOUTTYPECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_chat_fragment, LAYOUT_LIVECHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_chat_message_reported_dialog, LAYOUT_LIVECHATMESSAGEREPORTEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_class_messeges_action, LAYOUT_LIVECLASSMESSEGESACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.replay_chat_fragment, LAYOUT_REPLAYCHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_chat_dialog_fragment, LAYOUT_REPORTCHATDIALOGFRAGMENT);
  }

  /**
   * Builds a new list on each call, holding one base-adapters mapper and three module mappers; the
   * capacity of 4 matches the four adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_course.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id reads back as 0 from the SparseIntArray, fails the check below and falls
    // through to return null. For example, R.layout.chat_item maps to 2, which is LAYOUT_CHATITEM.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout folder and file, such as "layout/chat_item_0". A view
      // without a tag cannot be matched, so the method stops with a RuntimeException rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the exact tag strings for its layout and otherwise throws
        // IllegalArgumentException quoting the tag it received, so a view inflated from one layout
        // cannot be bound as another.
        case  LAYOUT_BLOCKUSERDIALOG: {
          if ("layout/block_user_dialog_0".equals(tag)) {
            return new BlockUserDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for block_user_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATITEM: {
          if ("layout/chat_item_0".equals(tag)) {
            return new ChatItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_item is invalid. Received: " + tag);
        }
        // Two folder variants share one layout id here: a tag from "layout-land/" builds the
        // landscape class and a tag from "layout/" builds the portrait class. String.equals needs
        // an exact match, so at most one test passes and swapping the order of the two tests would
        // not change the result.
        case  LAYOUT_CHATTROUBLESHOOTBOTTOMSHEETDIALOGFRAGMENT: {
          if ("layout-land/chat_troubleshoot_bottomsheet_dialogfragment_0".equals(tag)) {
            return new ChatTroubleshootBottomsheetDialogfragmentBindingLandImpl(component, view);
          }
          if ("layout/chat_troubleshoot_bottomsheet_dialogfragment_0".equals(tag)) {
            return new ChatTroubleshootBottomsheetDialogfragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_troubleshoot_bottomsheet_dialogfragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATADMINTEXT: {
          if ("layout/item_chat_admin_text_0".equals(tag)) {
            return new ItemChatAdminTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_admin_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATDOUBTVIEW: {
          if ("layout/item_chat_doubt_view_0".equals(tag)) {
            return new ItemChatDoubtViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_doubt_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATEMOJI: {
          if ("layout/item_chat_emoji_0".equals(tag)) {
            return new ItemChatEmojiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATPINNEDTEXTMESSAGE: {
          if ("layout/item_chat_pinned_text_message_0".equals(tag)) {
            return new ItemChatPinnedTextMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_pinned_text_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATTEXT: {
          if ("layout/item_chat_text_0".equals(tag)) {
            return new ItemChatTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMOJI: {
          if ("layout/item_emoji_0".equals(tag)) {
            return new MockTestViewHolder(component, view);
          }
          throw new IllegalArgumentException("The tag for item_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMOJISLIVECHAT: {
          if ("layout/layout_emojis_livechat_0".equals(tag)) {
            return new LayoutEmojisLivechatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_emojis_livechat is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFIREBASEHANDSHAKERETRY: {
          if ("layout/layout_firebase_handshake_retry_0".equals(tag)) {
            return new LayoutFirebaseHandshakeRetryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_firebase_handshake_retry is invalid. Received: " + tag);
        }
        // The same two-folder rule applies here: "layout/" builds LayoutTypeChatBinding and
        // "layout-land/" builds LivePollQuestionBinding.
        case  LAYOUT_LAYOUTTYPECHAT: {
          if ("layout/layout_type_chat_0".equals(tag)) {
            return new LayoutTypeChatBinding(component, view);
          }
          if ("layout-land/layout_type_chat_0".equals(tag)) {
            return new LivePollQuestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_type_chat is invalid. Received: " + tag);
        }
        // The same two-folder rule applies here: "layout-land/" builds
        // LiveChatFragmentBindingLandImpl and "layout/" builds LiveChatFragmentBinding.
        case  LAYOUT_LIVECHATFRAGMENT: {
          if ("layout-land/live_chat_fragment_0".equals(tag)) {
            return new LiveChatFragmentBindingLandImpl(component, view);
          }
          if ("layout/live_chat_fragment_0".equals(tag)) {
            return new LiveChatFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_chat_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVECHATMESSAGEREPORTEDDIALOG: {
          if ("layout/live_chat_message_reported_dialog_0".equals(tag)) {
            return new StorylyView2(component, view);
          }
          throw new IllegalArgumentException("The tag for live_chat_message_reported_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVECLASSMESSEGESACTION: {
          if ("layout/live_class_messeges_action_0".equals(tag)) {
            return new LiveClassMessegesActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_class_messeges_action is invalid. Received: " + tag);
        }
        case  LAYOUT_REPLAYCHATFRAGMENT: {
          if ("layout/replay_chat_fragment_0".equals(tag)) {
            return new ReplayChatFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for replay_chat_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTCHATDIALOGFRAGMENT: {
          if ("layout/report_chat_dialog_fragment_0".equals(tag)) {
            return new ReportChatDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_chat_dialog_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every listed code
    // either returns a binding or throws inside its case.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null. Otherwise, for a layout of this
   * module, it checks only the first view's tag and throws if that tag is missing. In every other
   * case it returns null, because no layout here is bound from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to the layout id; a null tag or a tag not in LayoutTagMap gives
   * 0. Both folder variants map to the same id, so "layout-land/live_chat_fragment_0" and
   * "layout/live_chat_fragment_0" each return R.layout.live_chat_fragment.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, and the check below turns that null into 0
    // instead of letting the unboxing throw NullPointerException.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a nested holder class, its static map is built the first time getLayoutId touches it, not
   * when the outer class loads.
   */
  private static class LayoutTagMap {
    /**
     * Holds 20 entries, three more than the 17 layouts, because
     * chat_troubleshoot_bottomsheet_dialogfragment, layout_type_chat and live_chat_fragment each
     * have both a layout and a layout-land tag. HashMap rounds the requested capacity of 20 up to
     * 32, so with the default 0.75 load factor it holds 24 entries before resizing.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(20);

    static {
      tagToLayoutId.put("layout/block_user_dialog_0", R.layout.block_user_dialog);
      tagToLayoutId.put("layout/chat_item_0", R.layout.chat_item);
      tagToLayoutId.put("layout-land/chat_troubleshoot_bottomsheet_dialogfragment_0", R.layout.chat_troubleshoot_bottomsheet_dialogfragment);
      tagToLayoutId.put("layout/chat_troubleshoot_bottomsheet_dialogfragment_0", R.layout.chat_troubleshoot_bottomsheet_dialogfragment);
      tagToLayoutId.put("layout/item_chat_admin_text_0", R.layout.item_chat_admin_text);
      tagToLayoutId.put("layout/item_chat_doubt_view_0", R.layout.item_chat_doubt_view);
      tagToLayoutId.put("layout/item_chat_emoji_0", R.layout.item_chat_emoji);
      tagToLayoutId.put("layout/item_chat_pinned_text_message_0", R.layout.item_chat_pinned_text_message);
      tagToLayoutId.put("layout/item_chat_text_0", R.layout.item_chat_text);
      tagToLayoutId.put("layout/item_emoji_0", R.layout.item_emoji);
      tagToLayoutId.put("layout/layout_emojis_livechat_0", R.layout.layout_emojis_livechat);
      tagToLayoutId.put("layout/layout_firebase_handshake_retry_0", R.layout.layout_firebase_handshake_retry);
      tagToLayoutId.put("layout/layout_type_chat_0", R.layout.layout_type_chat);
      tagToLayoutId.put("layout-land/layout_type_chat_0", R.layout.layout_type_chat);
      tagToLayoutId.put("layout-land/live_chat_fragment_0", R.layout.live_chat_fragment);
      tagToLayoutId.put("layout/live_chat_fragment_0", R.layout.live_chat_fragment);
      tagToLayoutId.put("layout/live_chat_message_reported_dialog_0", R.layout.live_chat_message_reported_dialog);
      tagToLayoutId.put("layout/live_class_messeges_action_0", R.layout.live_class_messeges_action);
      tagToLayoutId.put("layout/replay_chat_fragment_0", R.layout.replay_chat_fragment);
      tagToLayoutId.put("layout/report_chat_dialog_fragment_0", R.layout.report_chat_dialog_fragment);
    }
  }
}
