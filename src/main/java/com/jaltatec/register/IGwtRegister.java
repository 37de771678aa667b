package com.jaltatec.register;

/**
 * Contract for types that publish a JavaScript counterpart of themselves.
 */
public interface IGwtRegister {
    // 把自身注册到window 环境里
    void register();
}
