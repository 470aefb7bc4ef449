/*
 * Gives typed access to the 47 buttons of the keyboard layout, held in a GridLayout root. inflate
 * creates the tree and passes its root to bind, which looks up the buttons one by one, key01
 * through key43 by numbered ids and then four by named ids. It either builds the binding or throws
 * naming the first id it could not find. The constructor takes the root and the buttons in the
 * same order as the fields, and the fields are final, so a binding refers to one keyboard view
 * tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ptvonline.qd.R;

/**
 * Wraps the keyboard_layout layout. key01 to key43 type their text; key44 to key47 are the space, delete, clear and done keys, whose ids (btn_space, btn_backspace, btn_clear, btn_done) KeyPressHandler turns into key codes.
 */
public final class KeyboardLayoutBinding {
  /**
   * The layout root, cast to GridLayout in bind; only getRoot exposes it.
   */
  @NonNull
  private final GridLayout rootView;

  /**
   * key01 through key43 are bound from ids of the same name, so for these a field's number matches
   * its id.
   */
  @NonNull
  public final Button key01;

  @NonNull
  public final Button key02;

  @NonNull
  public final Button key03;

  @NonNull
  public final Button key04;

  @NonNull
  public final Button key05;

  @NonNull
  public final Button key06;

  @NonNull
  public final Button key07;

  @NonNull
  public final Button key08;

  @NonNull
  public final Button key09;

  @NonNull
  public final Button key10;

  @NonNull
  public final Button key11;

  @NonNull
  public final Button key12;

  @NonNull
  public final Button key13;

  @NonNull
  public final Button key14;

  @NonNull
  public final Button key15;

  @NonNull
  public final Button key16;

  @NonNull
  public final Button key17;

  @NonNull
  public final Button key18;

  @NonNull
  public final Button key19;

  @NonNull
  public final Button key20;

  @NonNull
  public final Button key21;

  @NonNull
  public final Button key22;

  @NonNull
  public final Button key23;

  @NonNull
  public final Button key24;

  @NonNull
  public final Button key25;

  @NonNull
  public final Button key26;

  @NonNull
  public final Button key27;

  @NonNull
  public final Button key28;

  @NonNull
  public final Button key29;

  @NonNull
  public final Button key30;

  @NonNull
  public final Button key31;

  @NonNull
  public final Button key32;

  @NonNull
  public final Button key33;

  @NonNull
  public final Button key34;

  @NonNull
  public final Button key35;

  @NonNull
  public final Button key36;

  @NonNull
  public final Button key37;

  @NonNull
  public final Button key38;

  @NonNull
  public final Button key39;

  @NonNull
  public final Button key40;

  @NonNull
  public final Button key41;

  @NonNull
  public final Button key42;

  @NonNull
  public final Button key43;

  /**
   * Unlike key01 to key43, these last four fields are not looked up by an id with their own name,
   * so searching the layout for key44 finds nothing; bind shows which named id fills each.
   */
  @NonNull
  public final Button key44;

  @NonNull
  public final Button key45;

  @NonNull
  public final Button key46;

  @NonNull
  public final Button key47;

  /**
   * Every parameter is a Button, so the compiler cannot catch two swapped arguments; the order
   * here, the field order and the argument order in bind must stay aligned.
   */
  private KeyboardLayoutBinding(@NonNull GridLayout rootView, @NonNull Button key01, @NonNull Button key02, @NonNull Button key03, @NonNull Button key04, @NonNull Button key05, @NonNull Button key06, @NonNull Button key07, @NonNull Button key08, @NonNull Button key09, @NonNull Button key10, @NonNull Button key11, @NonNull Button key12, @NonNull Button key13, @NonNull Button key14, @NonNull Button key15, @NonNull Button key16, @NonNull Button key17, @NonNull Button key18, @NonNull Button key19, @NonNull Button key20, @NonNull Button key21, @NonNull Button key22, @NonNull Button key23, @NonNull Button key24, @NonNull Button key25, @NonNull Button key26, @NonNull Button key27, @NonNull Button key28, @NonNull Button key29, @NonNull Button key30, @NonNull Button key31, @NonNull Button key32, @NonNull Button key33, @NonNull Button key34, @NonNull Button key35, @NonNull Button key36, @NonNull Button key37, @NonNull Button key38, @NonNull Button key39, @NonNull Button key40, @NonNull Button key41, @NonNull Button key42, @NonNull Button key43, @NonNull Button key44, @NonNull Button key45, @NonNull Button key46, @NonNull Button key47) {
    this.rootView = rootView;
    this.key01 = key01;
    this.key02 = key02;
    this.key03 = key03;
    this.key04 = key04;
    this.key05 = key05;
    this.key06 = key06;
    this.key07 = key07;
    this.key08 = key08;
    this.key09 = key09;
    this.key10 = key10;
    this.key11 = key11;
    this.key12 = key12;
    this.key13 = key13;
    this.key14 = key14;
    this.key15 = key15;
    this.key16 = key16;
    this.key17 = key17;
    this.key18 = key18;
    this.key19 = key19;
    this.key20 = key20;
    this.key21 = key21;
    this.key22 = key22;
    this.key23 = key23;
    this.key24 = key24;
    this.key25 = key25;
    this.key26 = key26;
    this.key27 = key27;
    this.key28 = key28;
    this.key29 = key29;
    this.key30 = key30;
    this.key31 = key31;
    this.key32 = key32;
    this.key33 = key33;
    this.key34 = key34;
    this.key35 = key35;
    this.key36 = key36;
    this.key37 = key37;
    this.key38 = key38;
    this.key39 = key39;
    this.key40 = key40;
    this.key41 = key41;
    this.key42 = key42;
    this.key43 = key43;
    this.key44 = key44;
    this.key45 = key45;
    this.key46 = key46;
    // Assignments only; no view is looked up or changed here, so the constructor cannot fail.
    this.key47 = key47;
  }

  /**
   * Returns the GridLayout that bind received, for the caller to place on screen.
   */
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-specific layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means the inflater returns the GridLayout root rather than the
    // parent, which the cast in bind depends on; attaching, when requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.keyboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms end here, so they share bind's checks and its error.
    return bind(root);
  }

  @NonNull
  public static KeyboardLayoutBinding bind(@NonNull View root) {
    // Reassigned before each of the 47 lookups so the throw can report which id was not found.
    int id;
    // A null from any lookup breaks out of this block to the throw and the later lookups are
    // skipped, so if both key05 and key30 are absent only key05 is reported.
    missingId: {
      id = R.id.key01;
      // findViewById searches root and its descendants, so a key can sit at any depth under the
      // grid; if an id appears twice, the first view the search reaches is used.
      Button key01 = root.findViewById(id);
      // A view with this id but another class never reaches this check; the assignment to Button
      // fails first with ClassCastException.
      if (key01 == null) {
        break missingId;
      }

      id = R.id.key02;
      Button key02 = root.findViewById(id);
      if (key02 == null) {
        break missingId;
      }

      id = R.id.key03;
      Button key03 = root.findViewById(id);
      if (key03 == null) {
        break missingId;
      }

      id = R.id.key04;
      Button key04 = root.findViewById(id);
      if (key04 == null) {
        break missingId;
      }

      id = R.id.key05;
      Button key05 = root.findViewById(id);
      if (key05 == null) {
        break missingId;
      }

      id = R.id.key06;
      Button key06 = root.findViewById(id);
      if (key06 == null) {
        break missingId;
      }

      id = R.id.key07;
      Button key07 = root.findViewById(id);
      if (key07 == null) {
        break missingId;
      }

      id = R.id.key08;
      Button key08 = root.findViewById(id);
      if (key08 == null) {
        break missingId;
      }

      id = R.id.key09;
      Button key09 = root.findViewById(id);
      if (key09 == null) {
        break missingId;
      }

      id = R.id.key10;
      Button key10 = root.findViewById(id);
      if (key10 == null) {
        break missingId;
      }

      id = R.id.key11;
      Button key11 = root.findViewById(id);
      if (key11 == null) {
        break missingId;
      }

      id = R.id.key12;
      Button key12 = root.findViewById(id);
      if (key12 == null) {
        break missingId;
      }

      id = R.id.key13;
      Button key13 = root.findViewById(id);
      if (key13 == null) {
        break missingId;
      }

      id = R.id.key14;
      Button key14 = root.findViewById(id);
      if (key14 == null) {
        break missingId;
      }

      id = R.id.key15;
      Button key15 = root.findViewById(id);
      if (key15 == null) {
        break missingId;
      }

      id = R.id.key16;
      Button key16 = root.findViewById(id);
      if (key16 == null) {
        break missingId;
      }

      id = R.id.key17;
      Button key17 = root.findViewById(id);
      if (key17 == null) {
        break missingId;
      }

      id = R.id.key18;
      Button key18 = root.findViewById(id);
      if (key18 == null) {
        break missingId;
      }

      id = R.id.key19;
      Button key19 = root.findViewById(id);
      if (key19 == null) {
        break missingId;
      }

      id = R.id.key20;
      Button key20 = root.findViewById(id);
      if (key20 == null) {
        break missingId;
      }

      id = R.id.key21;
      Button key21 = root.findViewById(id);
      if (key21 == null) {
        break missingId;
      }

      id = R.id.key22;
      Button key22 = root.findViewById(id);
      if (key22 == null) {
        break missingId;
      }

      id = R.id.key23;
      Button key23 = root.findViewById(id);
      if (key23 == null) {
        break missingId;
      }

      id = R.id.key24;
      Button key24 = root.findViewById(id);
      if (key24 == null) {
        break missingId;
      }

      id = R.id.key25;
      Button key25 = root.findViewById(id);
      if (key25 == null) {
        break missingId;
      }

      id = R.id.key26;
      Button key26 = root.findViewById(id);
      if (key26 == null) {
        break missingId;
      }

      id = R.id.key27;
      Button key27 = root.findViewById(id);
      if (key27 == null) {
        break missingId;
      }

      id = R.id.key28;
      Button key28 = root.findViewById(id);
      if (key28 == null) {
        break missingId;
      }

      id = R.id.key29;
      Button key29 = root.findViewById(id);
      if (key29 == null) {
        break missingId;
      }

      id = R.id.key30;
      Button key30 = root.findViewById(id);
      if (key30 == null) {
        break missingId;
      }

      id = R.id.key31;
      Button key31 = root.findViewById(id);
      if (key31 == null) {
        break missingId;
      }

      id = R.id.key32;
      Button key32 = root.findViewById(id);
      if (key32 == null) {
        break missingId;
      }

      id = R.id.key33;
      Button key33 = root.findViewById(id);
      if (key33 == null) {
        break missingId;
      }

      id = R.id.key34;
      Button key34 = root.findViewById(id);
      if (key34 == null) {
        break missingId;
      }

      id = R.id.key35;
      Button key35 = root.findViewById(id);
      if (key35 == null) {
        break missingId;
      }

      id = R.id.key36;
      Button key36 = root.findViewById(id);
      if (key36 == null) {
        break missingId;
      }

      id = R.id.key37;
      Button key37 = root.findViewById(id);
      if (key37 == null) {
        break missingId;
      }

      id = R.id.key38;
      Button key38 = root.findViewById(id);
      if (key38 == null) {
        break missingId;
      }

      id = R.id.key39;
      Button key39 = root.findViewById(id);
      if (key39 == null) {
        break missingId;
      }

      id = R.id.key40;
      Button key40 = root.findViewById(id);
      if (key40 == null) {
        break missingId;
      }

      id = R.id.key41;
      Button key41 = root.findViewById(id);
      if (key41 == null) {
        break missingId;
      }

      id = R.id.key42;
      Button key42 = root.findViewById(id);
      if (key42 == null) {
        break missingId;
      }

      // key43 is the last of the numbered ids; the lookups after it switch to named ids.
      id = R.id.key43;
      Button key43 = root.findViewById(id);
      if (key43 == null) {
        break missingId;
      }

      // The local is named key44 so the constructor call can list the keys in one numbered
      // sequence, even though the id is btn_space.
      id = R.id.btn_space;
      Button key44 = root.findViewById(id);
      if (key44 == null) {
        break missingId;
      }

      // Named ids are checked in the order space, backspace, clear, done, which decides which one
      // is reported if more than one is absent.
      id = R.id.btn_backspace;
      Button key45 = root.findViewById(id);
      if (key45 == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      Button key46 = root.findViewById(id);
      if (key46 == null) {
        break missingId;
      }

      // btn_done is the last lookup, so reaching the return below means all 47 buttons were found.
      id = R.id.btn_done;
      Button key47 = root.findViewById(id);
      if (key47 == null) {
        break missingId;
      }

      // Arguments run key01 to key47 in the constructor's parameter order; the root must be a
      // GridLayout or this cast throws ClassCastException.
      return new KeyboardLayoutBinding((GridLayout) root, key01, key02, key03, key04, key05, key06, key07, key08, key09, key10, key11, key12, key13, key14, key15, key16, key17, key18, key19, key20, key21, key22, key23, key24, key25, key26, key27, key28, key29, key30, key31, key32, key33, key34, key35, key36, key37, key38, key39, key40, key41, key42, key43, key44, key45, key46, key47);
    }
    // getResourceName gives the full resource name for the id, so a missing btn_clear yields a
    // name ending in id/btn_clear, which the message carries.
    String missingId = root.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // receive either a binding whose fields are all non-null or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
