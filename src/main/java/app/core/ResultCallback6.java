/*
 * Logs a debug line when the result arrives and an error line with the exception's message
 * appended when it fails. The Integer value is not logged, and neither method reads the stored
 * controller.
 */
package app.core;

public class ResultCallback6 implements Callback6<Integer> {
   public final SessionController host;

   public ResultCallback6(SessionController controller) {
      this.host = controller;
   }

   @Override
   public void onSuccess(Integer value) {
      Logger3.debug(
         CipherReflectionUtil.decodeStringWithXor(
            "", (short)(RandomSource.nextInt2() ^ 0x460c)
         )
      );
   }

   @Override
   public void onError(GeneralException error) {
      Logger3.error(
         TextDecoder.decodeWithPair(
               "", (short)(KeySource.key() ^ 0xfffffb51), (short)(KeySource.key() ^ 0xfffff649)
            )
            + error.getMessage()
      );
   }
}
