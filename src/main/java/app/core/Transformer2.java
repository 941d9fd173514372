/*
 * Factory that creates an EventListener2 for each given Call.
 */
package app.core;

public interface Transformer2 {
   EventListener2 create(Call call);
}
