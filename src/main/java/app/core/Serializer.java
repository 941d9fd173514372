package app.core;

import java.lang.reflect.Type;

/**
 * 序列化器接口
 */
public interface Serializer {

  /**
   * 序列化参数 object
   * @param object 序列化对象
   * @return 序列化结果
   */
  ContentSource serialize(Object object);

  /**
   * 对内容进行反序列化
   * @param responseBody 待反序列化的内容
   * @param type 对象的类型
   * @return 反序列化之后的对象
   * @throws WrappedException 如果反序列化异常
   */
  Object deserialize(Body2 responseBody, Type type) throws WrappedException;
}
