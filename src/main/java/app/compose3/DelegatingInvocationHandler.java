/*
 * Forwards each proxy call to delegate. The method is looked up by name and parameter types on the
 * class of the same name, loaded through the delegate's own class loader. This lets an interface
 * from one loader be served by an object from another.
 */
package app.compose3;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DelegatingInvocationHandler implements InvocationHandler {
    public final Object delegate;

    public DelegatingInvocationHandler(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        Object obj = delegate;

        Class clazz = obj.getClass();
        ClassLoader classLoader = clazz.getClassLoader();

        try {
            Class<?> forName = Class.forName(
                    method.getDeclaringClass().getName(),
                    true,
                    classLoader
            );

            Class<?>[] parameterClasses = method.getParameterTypes();

            // getDeclaredMethod finds only methods declared directly on that class, not inherited
            // ones.
            Method delegateMethod = forName.getDeclaredMethod(
                    method.getName(),
                    parameterClasses
            );
            return delegateMethod.invoke(obj, args);
        } catch (InvocationTargetException e) {
            // The exception is unwrapped so the caller sees the delegate's own exception rather
            // than the reflection wrapper.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }

}
