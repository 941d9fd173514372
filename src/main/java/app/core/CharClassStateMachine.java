/*
 * Finds an encoding of the input bytes by tracking a set of candidate EncoderStates. At each byte,
 * every state is expanded into the moves CLASS_TABLE and TRANSITION_TABLE allow: a run in a kind,
 * a split into another kind, or a skip. Dominated candidates are then pruned. The byte pairs ", ",
 * ": ", ". " and CR LF are expanded by appendMultiStep as a single move. At the end, the state
 * ranked lowest by TimestampComparator is turned into the result.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class CharClassStateMachine {
   public static final int KIND_NONE = 0;
   public static final int KIND_SPACE = 1;
   public static final int KIND_DIGIT = 2;
   public static final int KIND_PUNCT_A = 3;
   public static final int KIND_PUNCT_B = 4;
   public static final String[] STRINGS;
   public static final int[][] EMPTY_TABLE = new int[][]{};
   /**
    * Rows are kinds 0 to 4 and columns are byte values 0 to 255. A zero entry means the kind has
    * no code for that byte, and a positive entry is the code used.
    */
   public static final int[][] CLASS_TABLE = new int[5][256];
   /**
    * An entry of -1 forbids a split from the row kind to the column kind. appendSingleStep treats
    * any non-negative entry as allowed.
    */
   public static final int[][] TRANSITION_TABLE = new int[6][6];
   public final byte[] input;

   public CharClassStateMachine(byte[] input) {
      this.input = input;
   }

   public BitRow parse() {
      // Search begins from the single START state. With empty input, START itself is formatted.
      Collection<EncoderState> states = Collections.singletonList(EncoderState.START);

      for(int pos = 0; pos < this.input.length; ++pos) {
         // On the last byte there is no following byte, so next stays 0 and no pair can match.
         byte next = 0;
         int end = pos + 1;
         if (end < this.input.length) {
            next = this.input[end];
         }

         // Two-byte sequences are consumed together as a single step.
         char c = (char)this.input[pos];
         // These values are pair sizes handed to stepStatesBy, not KIND_ constants: ". " gives 3,
         // ", " gives 4, ": " gives 5 and CR LF gives 2.
         int kind;
         switch(c) {
         case ',':
            kind = next == 32 ? 4 : 0;
            break;
         case ':':
            kind = next == 32 ? 5 : 0;
            break;
         case '.':
            kind = next == 32 ? 3 : 0;
            break;
         case '\r':
            kind = next == 10 ? 2 : 0;
            break;
         default:
            kind = 0;
         }

         if (kind > 0) {
            states = stepStatesBy(states, pos, kind);
            // Skips the second byte of the pair. For "a, b", the comma at pos 1 sets pos to 2, and
            // the loop's ++ moves on to 3.
            pos = end;
         } else {
            states = stepStates(states, pos);
         }
      }

      // Collections.min throws on an empty collection. Every step here adds at least one state,
      // and pruning never empties a non-empty list.
      return ((EncoderState)Collections.min(states, new TimestampComparator(this))).toFormatter(this.input);
   }

   private Collection<EncoderState> stepStates(Iterable<EncoderState> states, int nextChar) {
      List<EncoderState> newStates = new LinkedList();

      for(EncoderState state : states) {
         appendSingleStep(state, nextChar, newStates);
      }

      return pruneDominated(newStates);
   }

   private void appendSingleStep(EncoderState state, int nextChar, Collection<EncoderState> newStates) {
      // Masking to 0 to 255 stops negative bytes from producing an invalid table index.
      char c = (char)(this.input[nextChar] & 255);
      int nextState = CLASS_TABLE[state.state()][c];
      // restart is true when the current kind can encode the byte itself. In that case, runs are
      // only added for the current kind or kind 2, and no splits are added.
      boolean restart = nextState > 0;
      EncoderState newState = null;

      for(int i = 0; i <= 4; ++i) {
         nextState = CLASS_TABLE[i][c];
         if (nextState > 0) {
            if (newState == null) {
               // advance is computed once, only if some kind can encode the byte, and all runs and
               // splits built in this call share it.
               newState = state.advance(nextChar);
            }

            if (!restart || i == state.state() || i == 2) {
               newStates.add(newState.withRun(i, nextState));
            }

            if (!restart && TRANSITION_TABLE[state.state()][i] >= 0) {
               newStates.add(newState.withSplit(i, nextState));
            }
         }
      }

      // A skip is offered when items are pending or the current kind cannot encode the byte. This
      // keeps a fallback even when no kind matches.
      if (state.pendingCount() > 0 || CLASS_TABLE[state.state()][c] == 0) {
         newStates.add(state.skip(nextChar));
      }
   }

   public static Collection<EncoderState> stepStatesBy(Iterable<EncoderState> states, int nextChar, int size) {
      List<EncoderState> newStates = new LinkedList();

      for(EncoderState state : states) {
         appendMultiStep(state, nextChar, size, newStates);
      }

      return pruneDominated(newStates);
   }

   public static void appendMultiStep(EncoderState state, int nextChar, int size, Collection<EncoderState> newStates) {
      EncoderState newState = state.advance(nextChar);
      // Every pair gets a run in kind 4 whose code is the pair size itself.
      newStates.add(newState.withRun(4, size));
      if (state.state() != 4) {
         newStates.add(newState.withSplit(4, size));
      }

      if (size == 3 || size == 4) {
         // For ". " (size 3) this adds codes 13 then 1, and for ", " (size 4) it adds 12 then 1.
         // Those are the kind-2 codes for '.' or ',' followed by a space.
         newStates.add(newState.withRun(2, 16 - size).withRun(2, 1));
      }

      if (state.pendingCount() > 0) {
         // Both bytes of the pair are skipped, one after the other.
         newStates.add(state.skip(nextChar).skip(nextChar + 1));
      }

   }

   // Keeps only the states that no other state dominates.
   public static Collection<EncoderState> pruneDominated(Iterable<EncoderState> states) {
      // The scan is quadratic and keeps the survivors in input order. When two states dominate
      // each other, the one already kept wins and the new one is dropped.
      List<EncoderState> uniqueStates = new LinkedList();

      for(EncoderState state : states) {
         boolean keep = true;
         Iterator<EncoderState> iter = uniqueStates.iterator();

         while(iter.hasNext()) {
            EncoderState existingState = iter.next();
            if (existingState.dominates(state)) {
               keep = false;
               break;
            }

            // A new state may remove several earlier ones before a later kept state turns out to
            // dominate it.
            if (state.dominates(existingState)) {
               iter.remove();
            }
         }

         if (keep) {
            uniqueStates.add(state);
         }
      }

      return uniqueStates;
   }

   static {
      // STRINGS gets five entries, each made by its own transform keyed from a different key
      // source.
      String first = StringCodec.decode("", (short) (KeyBasis.value() ^ 0x3deb), (short) (KeyBasis.value() ^ 0x7557));

      short secondKey = (short) (KeyAnchor.value() ^ 0xffffc325);
      int[] secondChars = new int["".length()];
      CodePointCursor secondCursor = new CodePointCursor("");
      int secondLength = 0;
      while (secondCursor.hasNext()) {
         int codePoint = secondCursor.next();
         CharCodec codec = CharCodec.of(codePoint);
         secondChars[secondLength] = codec.fromValue(codec.toValue(codePoint) - (secondKey + secondLength));
         secondLength++;
      }
      String second = new String(secondChars, 0, secondLength);

      short thirdKey = (short) (KeyAnchor.value() ^ 0xffffc09f);
      int[] thirdChars = new int["".length()];
      CodePointCursor thirdCursor = new CodePointCursor("");
      int thirdLength = 0;
      while (thirdCursor.hasNext()) {
         int codePoint = thirdCursor.next();
         CharCodec codec = CharCodec.of(codePoint);
         thirdChars[thirdLength] = codec.fromValue((thirdKey ^ thirdLength) + codec.toValue(codePoint));
         thirdLength++;
      }
      String third = new String(thirdChars, 0, thirdLength);

      short fourthKey = (short) (KeyOrigin.value() ^ 0x5aa9);
      short fourthStep = (short) (KeyOrigin.value() ^ 0x760a);
      int[] fourthChars = new int["".length()];
      CodePointCursor fourthCursor = new CodePointCursor("");
      int fourthLength = 0;
      while (fourthCursor.hasNext()) {
         int codePoint = fourthCursor.next();
         CharCodec codec = CharCodec.of(codePoint);
         int value = codec.toValue(codePoint);
         short[] table = KeyTable.VALUES;
         fourthChars[fourthLength] = codec.fromValue((table[fourthLength % table.length] ^ fourthKey + fourthKey + fourthLength * fourthStep) + value);
         fourthLength++;
      }
      String fourth = new String(fourthChars, 0, fourthLength);

      short fifthKey = (short) (KeyPivot.value() ^ 0x326d);
      short fifthStep = (short) (KeyPivot.value() ^ 0x2766);
      int[] fifthChars = new int["".length()];
      CodePointCursor fifthCursor = new CodePointCursor("");
      int fifthLength = 0;
      while (fifthCursor.hasNext()) {
         int codePoint = fifthCursor.next();
         CharCodec codec = CharCodec.of(codePoint);
         fifthChars[fifthLength] = codec.fromValue((fifthLength * fifthStep ^ fifthKey) + codec.toValue(codePoint));
         fifthLength++;
      }
      STRINGS = new String[]{first, second, third, fourth, new String(fifthChars, 0, fifthLength)};

      // Kind 0 codes space as 1 and 'A' to 'Z' as 2 to 27. For example, 'C' (67) gets 2 + 67 - 65
      // = 4.
      CLASS_TABLE[KIND_NONE][32] = KIND_SPACE;

      for(int i = 65; i <= 90; ++i) {
         CLASS_TABLE[KIND_NONE][i] = 2 + i - 65;
      }

      CLASS_TABLE[KIND_SPACE][32] = KIND_SPACE;

      // Kind 1 codes 'a' to 'z' as 2 to 27, mirroring kind 0.
      for(int i = 97; i <= 122; ++i) {
         CLASS_TABLE[KIND_SPACE][i] = 2 + i - 97;
      }

      CLASS_TABLE[KIND_DIGIT][32] = KIND_SPACE;

      // Kind 2 codes '0' to '9' as 2 to 11. After that, ',' gets 14 - 2 = 12 and '.' gets 13.
      for(int i = 48; i <= 57; ++i) {
         CLASS_TABLE[KIND_DIGIT][i] = 2 + i - 48;
      }

      CLASS_TABLE[KIND_DIGIT][44] = 14 - KIND_DIGIT;
      CLASS_TABLE[KIND_DIGIT][46] = 13;

      int[] punctAChars = {};
      for(int i = 0; i < 28; ++i) {
         CLASS_TABLE[KIND_PUNCT_A][punctAChars[i]] = i;
      }

      int[] punctBChars = {};
      for(int i = 0; i < 31; ++i) {
         if (punctBChars[i] > 0) {
            CLASS_TABLE[KIND_PUNCT_B][punctBChars[i]] = i;
         }
      }

      for(int[] row : TRANSITION_TABLE) {
         // Every pair starts forbidden. Only the entries set below allow a split.
         Arrays.fill(row, -1);
      }

      // Splits into kind 4 are allowed from kinds 0 to 3, and kinds 1 and 2 may also split into
      // kind 0.
      TRANSITION_TABLE[KIND_NONE][KIND_PUNCT_B] = KIND_NONE;
      TRANSITION_TABLE[KIND_SPACE][KIND_PUNCT_B] = KIND_NONE;
      TRANSITION_TABLE[KIND_SPACE][KIND_NONE] = 28;
      TRANSITION_TABLE[KIND_PUNCT_A][KIND_PUNCT_B] = KIND_NONE;
      TRANSITION_TABLE[KIND_DIGIT][KIND_PUNCT_B] = KIND_NONE;
      TRANSITION_TABLE[KIND_DIGIT][KIND_NONE] = 15;
   }
}
