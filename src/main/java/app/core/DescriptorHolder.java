package app.core;

public interface DescriptorHolder extends Base {
   Descriptor getDescriptor();

   int getLength();
}
