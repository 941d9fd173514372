/*
 * Concatenates two ByteStrings into a balanced rope. Both inputs are broken down into balanced
 * pieces that are pushed on a stack, merging neighbours whenever the stack top is too short for
 * the depth bound of the incoming piece; the stack is then folded right to left into one ByteRope.
 */
package app.core;

import java.util.Arrays;
import java.util.Stack;

public class RopeBuilder {


   /**
    * joinPair pops until this stack is empty before returning, so the same builder can be used for
    * another join.
    */
   public final Stack<ByteString> stack = new Stack<>();

   public RopeBuilder() {
   }

   public RopeBuilder(BuilderArgs marker) {
      this();
   }

   public static ByteString combine(RopeBuilder builder, ByteString left, ByteString right) {
      return builder.joinPair(left, right);
   }

   /**
    * Pieces are pushed left before right, so the first pop yields the rightmost piece and each
    * older piece is joined on its left, keeping byte order.
    */
   private ByteString joinPair(ByteString left, ByteString right) {
      this.pushFlattened(left);
      this.pushFlattened(right);
      ByteString partialConcatenation = this.stack.pop();

      while(!this.stack.isEmpty()) {
         ByteString newLeft = this.stack.pop();
         partialConcatenation = new ByteRope(newLeft, partialConcatenation, null);
      }

      return partialConcatenation;
   }

   private void pushFlattened(ByteString byteString) {
      // Balanced pieces are placed whole; unbalanced ones must be a ByteRope and are split
      // recursively into left and right.
      if(byteString.isBalanced()) {
         this.pushBalanced(byteString);
      } else {
         if(!(byteString instanceof ByteRope)) {
            // decode the error message prefix
            short key = (short)(KeyProviderI.nextKey() ^ 0xffff89e9);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while(cursor.hasMore()) {
               int ch = cursor.nextChar();
               CharMapper mapper = CharMapper.forChar(ch);
               codes[count] = mapper.fromCode((key ^ count) + mapper.toCode(ch));
               count++;
            }
            // Any other unbalanced type is rejected, with its class appended to the message.
            throw new IllegalArgumentException((new StringBuilder(new String(codes, 0, count))).append(byteString.getClass()).toString());
         }

         ByteRope rope = (ByteRope)byteString;
         this.pushFlattened(ByteRope.getLeft(rope));
         this.pushFlattened(ByteRope.getRight(rope));
      }

   }

   private void pushBalanced(ByteString byteString) {
      int minLengthIndex = this.findBoundaryIndex(byteString.size2());
      // Upper bound of the piece's depth bucket: the entry one past the largest bound not above
      // its size.
      int minLength = ByteRope.getDepthBounds()[minLengthIndex + 1];
      // If the stack top is shorter than that bound, it and any short neighbours are merged before
      // pushing; otherwise the piece goes on as it is.
      if(!this.stack.isEmpty() && this.stack.peek().size2() < minLength) {
         int rightIndex = ByteRope.getDepthBounds()[minLengthIndex];
         ByteString newLeft = this.stack.pop();

         ByteString newRight;
         // Gathers stack pieces shorter than the bucket's lower bound into newLeft, each placed on
         // the left to keep byte order.
         while(!this.stack.isEmpty() && this.stack.peek().size2() < rightIndex) {
            newRight = this.stack.pop();
            newLeft = new ByteRope(newRight, newLeft, null);
         }

         // Keeps folding stack pieces onto the left of the growing rope until the top is at least
         // the bound for the new combined size.
         for(newRight = new ByteRope(newLeft, byteString, null); !this.stack.isEmpty(); newRight = new ByteRope(this.stack.pop(), newRight, null)) {
            int byteStringLength = newRight.size2();
            int minLengthIndex2 = this.findBoundaryIndex(byteStringLength);
            int minLength1 = ByteRope.getDepthBounds()[minLengthIndex2 + 1];
            if(this.stack.peek().size2() >= minLength1) {
               break;
            }
         }

         this.stack.push(newRight);
      } else {
         this.stack.push(byteString);
      }

   }

   private int findBoundaryIndex(int byteStringLength) {
      int rope = Arrays.binarySearch(ByteRope.getDepthBounds(), byteStringLength);
      // A miss returns -(insertion point) - 1, which is turned into the index of the largest bound
      // below the length: if the bounds were 1, 1, 2, 3, 5 and the length 4, binarySearch returns
      // -5, insertion point 4, index 3.
      return rope < 0?-(rope + 1) - 1:rope;
   }
}
