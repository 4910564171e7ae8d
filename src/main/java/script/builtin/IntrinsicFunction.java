/*
 * Carries out the built-in operations of a small script interpreter: arithmetic, property access,
 * control flow, literal construction and string methods. A single evaluate method switches on the
 * operation code fixed at construction and works on already-built JsValue arguments. Control flow
 * is passed back as CompletionSignal values; BREAK, CONTINUE, NULL and UNDEFINED are compared by
 * identity, and a signal whose isReturn is set carries a returned value. Nested code is run
 * through ContainerParser.evaluate and ContainerParser.executeBlock with the same env, and
 * conversions between values come from the ContainerParser helpers.
 */
package script.builtin;

import com.google.android.gms.common.internal.c0_2;
import com.google.android.gms.internal.measurement.f3_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Built-in operations of the expression interpreter, selected by an operation code.
 */
public final class IntrinsicFunction extends AbstractExpressionFunction {
  /** Selects which built-in operation {@link #evaluate} performs. */
  public final int operation;
  public IntrinsicFunction(int operation) {
    this.operation = operation;
  }

  /**
   * The argument count and types each case expects differ by operation. The method returns either
   * a plain value or a CompletionSignal that the caller must pass on.
   */
  @Override
  public final JsValue evaluate(f3_2 env, JsValue... args) {
    String str;
    String str2;
    int intValue;
    // These locals alias the shared signal singletons so that later checks can use identity
    // comparison. The NULL and UNDEFINED aliases are also reassigned as results in the match and
    // replace cases.
    CompletionSignal completionSignal = CompletionSignal.BREAK;
    CompletionSignal completionSignal2 = CompletionSignal.CONTINUE;
    JsValue completionSignal3 = CompletionSignal.NULL;
    JsValue completionSignal4 = CompletionSignal.UNDEFINED;
    // One counter is shared by the object-literal loop and by split, which may start it at 1 to
    // skip a leading empty piece.
    int i = 0;
    switch (operation) {
      case 0:
        c0_2.b(args.length == 2);
        // Yields the first of the two arguments; the second is not read.
        return args[0];
      case 1:
        c0_2.b(args.length == 1);
        return args[0];
      case 2:
        // typeof
        c0_2.b(args.length == 1);
        c0_2.b(!(args[0] instanceof InstructionCall));
        c0_2.b(!ContainerParser.isControlSignal(args[0]));
        JsValue jsValue = args[0];
        // The checks run in order, so any value that matches none of them, such as NULL, is
        // reported as "object".
        String str3 = jsValue == completionSignal4 ? "undefined" : jsValue instanceof BooleanValue ? "boolean" : jsValue instanceof NumberValue ? "number" : jsValue instanceof StringValue ? "string" : jsValue instanceof FunctionValue ? "function" : "object";
        return new StringValue(str3);
      case 3:
        // Calls a named function property or built-in method on an object
        c0_2.b(args.length == 3);
        c0_2.b(args[1] instanceof StringValue);
        c0_2.b(args[2] instanceof ArrayValue);
        JsValue jsValue2 = args[0];
        String str4 = ((StringValue) args[1]).value;
        ArrayList<JsValue> arrayList = ((ArrayValue) args[2]).elements;
        HashMap hashMap = jsValue2.properties;
        // Own properties take precedence over built-in methods of the same name, and a null
        // property map skips straight to the method lookup.
        if (hashMap != null && hashMap.containsKey(str4)) {
            JsValue property = jsValue2.getProperty(str4);
            if (property instanceof FunctionValue) {
                // An own function property receives only the listed arguments, with no receiver
                // prepended.
                return ((FunctionValue) property).function.call(env, (JsValue[]) arrayList.toArray(new JsValue[arrayList.size()]));
            }
            throw new IllegalArgumentException("Apply TypeError: " + str4 + " is not a function");
        } else if (jsValue2.hasMethod(str4)) {
            ExpressionFunction method = jsValue2.getMethod(str4);
            // A built-in method receives the receiver as its first argument. It is inserted into
            // the list held by args[2] itself, so that ArrayValue also holds the receiver
            // afterwards.
            arrayList.add(0, jsValue2);
            return method.call(env, (JsValue[]) arrayList.toArray(new JsValue[arrayList.size()]));
        } else {
            throw new IllegalArgumentException("Apply TypeError: object has no " + str4 + " property");
        }
      case 4:
        c0_2.b(args.length == 2);
        c0_2.b(args[0] instanceof StringValue);
        String str5 = ((StringValue) args[0]).value;
        // The value is handed to env.M0 only when env.N0 accepts the name. Otherwise an
        // IllegalStateException naming the variable is thrown, and the assigned value is the
        // result.
        if (env.N0(str5)) {
            env.M0(args[1], str5);
            return args[1];
        }
        String valueOf = String.valueOf(str5);
        throw new IllegalStateException(valueOf.length() != 0 ? "Attempting to assign to undefined variable ".concat(valueOf) : new String("Attempting to assign to undefined variable "));
      case 5:
        // Block: stops at the first break, continue or return signal
        c0_2.b(args.length == 1);
        c0_2.b(args[0] instanceof ArrayValue);
        // Each statement is evaluated in order, and results that are not signals are discarded.
        for (JsValue jsValue3 : (ArrayList<JsValue>) ((ArrayValue) args[0]).elements) {
            JsValue result = ContainerParser.evaluate(env, jsValue3);
            if (!(result instanceof CompletionSignal)) {
                continue;
            } else if (result == completionSignal2 || result == completionSignal || ((CompletionSignal) result).isReturn) {
                return result;
            }
        }
        return completionSignal4;
      case 6:
        ArrayList arrayList2 = new ArrayList();
        for (JsValue jsValue4 : args) {
            // Array literal: elements are kept in argument order, and the only CompletionSignal
            // instances allowed in the condition are UNDEFINED and NULL.
            c0_2.b(!(jsValue4 instanceof CompletionSignal) || jsValue4 == completionSignal4 || jsValue4 == completionSignal3);
            arrayList2.add(jsValue4);
        }
        return new ArrayValue(arrayList2);
      case 7:
        HashMap hashMap2 = new HashMap();
        // Arguments alternate key, value, so an odd trailing argument is never read. With three
        // arguments, for example, i goes 0 then 2, and 2 < 2 ends the loop.
        while (i < args.length - 1) {
            String key = ContainerParser.asString(args[i]);
            JsValue jsValue5 = args[i + 1];
            if (!(jsValue5 instanceof CompletionSignal) || jsValue5 == completionSignal3 || jsValue5 == completionSignal4) {
                // A repeated key keeps the later value, because HashMap.put replaces the earlier
                // entry.
                hashMap2.put(key, jsValue5);
                i += 2;
            } else {
                throw new IllegalStateException("Illegal InternalType found in CreateObject.");
            }
        }
        return new ObjectValue(hashMap2);
      case 8:
        int length = args.length;
        c0_2.b(length > 0);
        // Comma-style sequence: the value is the last argument.
        return args[length - 1];
      case 9:
        // for-in loop over the keys of an object
        c0_2.b(args.length == 3);
        c0_2.b(args[0] instanceof StringValue);
        String str6 = ((StringValue) args[0]).value;
        c0_2.b(env.N0(str6));
        JsValue jsValue6 = args[1];
        c0_2.i(jsValue6);
        c0_2.b(args[2] instanceof ArrayValue);
        ArrayList<JsValue> arrayList3 = ((ArrayValue) args[2]).elements;
        // For each key, the loop variable named by args[0] is set through env.M0 before the body
        // block runs.
        Iterator iterator = jsValue6.keyIterator();
        while (iterator.hasNext()) {
            env.M0((JsValue) iterator.next(), str6);
            CompletionSignal signal = ContainerParser.executeBlock(env, arrayList3);
            // A break ends the loop with undefined, and a return signal is passed up. A continue,
            // or normal completion, moves on to the next key.
            if (signal == completionSignal) {
                return completionSignal4;
            }
            if (signal.isReturn) {
                return signal;
            }
        }
        return completionSignal4;
      case 10:
        // Property read
        c0_2.b(args.length == 2);
        JsValue jsValue7 = args[0];
        c0_2.b((jsValue7 instanceof StringValue) || !ContainerParser.isNullOrUndefined(jsValue7));
        JsValue jsValue8 = args[1];
        c0_2.b(!ContainerParser.isControlSignal(jsValue7));
        c0_2.b(!ContainerParser.isControlSignal(jsValue8));
        String key2 = ContainerParser.asString(jsValue8);
        // Arrays answer "length" from their element count. Otherwise they take the element path
        // only when the key text equals Integer.toString of the truncated number.
        if (jsValue7 instanceof ArrayValue) {
            ArrayValue arrayValue = (ArrayValue) jsValue7;
            if ("length".equals(key2)) {
                return new NumberValue((double) arrayValue.elements.size());
            }
            double numericKey = ContainerParser.toNumber(jsValue8);
            if (numericKey == Math.floor(numericKey)) {
                int i2 = (int) numericKey;
                if (key2.equals(Integer.toString(i2))) {
                    JsValue element = arrayValue.getElement(i2);
                    // An UNDEFINED element, or a key that fails the integer checks, falls through
                    // to getProperty on the array.
                    if (element != completionSignal4) {
                        return element;
                    }
                }
            }
        } else if (jsValue7 instanceof StringValue) {
            String str7 = ((StringValue) jsValue7).value;
            if ("length".equals(key2)) {
                return new NumberValue((double) str7.length());
            }
            double numericKey2 = ContainerParser.toNumber(jsValue8);
            if (numericKey2 == Math.floor(numericKey2)) {
                int i2 = (int) numericKey2;
                // String indexing returns one character as a StringValue. Out-of-range or
                // non-integer keys give undefined rather than a property lookup.
                if (key2.equals(Integer.toString(i2)) && i2 >= 0 && i2 < str7.length()) {
                    return new StringValue(String.valueOf(str7.charAt(i2)));
                }
            }
            return completionSignal4;
        }
        // Every other value type, and array keys that did not resolve to an element, read a named
        // property.
        return jsValue7.getProperty(key2);
      case 11:
        // if / else
        int length2 = args.length;
        c0_2.b(length2 == 2 || length2 == 3);
        c0_2.b(args[1] instanceof ArrayValue);
        if (length2 == 3) {
            c0_2.b(args[2] instanceof ArrayValue);
        }
        ArrayList<JsValue> arrayList5 = new ArrayList<>();
        // The else branch is optional. When the condition is false and no else exists, an empty
        // list is executed.
        if (ContainerParser.isTruthy(args[0])) {
            arrayList5 = ((ArrayValue) args[1]).elements;
        } else if (length2 > 2) {
            arrayList5 = ((ArrayValue) args[2]).elements;
        }
        CompletionSignal signal2 = ContainerParser.executeBlock(env, arrayList5);
        // Only control signals escape the if, so a return inside a branch reaches the enclosing
        // function and ordinary completion becomes undefined.
        return ContainerParser.isControlSignal(signal2) ? signal2 : completionSignal4;
      case 12:
        int length3 = args.length;
        c0_2.b(length3 <= 1);
        // Builds a return signal wrapping the single argument, or undefined when no argument is
        // given.
        return new CompletionSignal(length3 > 0 ? args[0] : completionSignal4);
      case 13:
        // Property write
        c0_2.b(args.length == 3);
        JsValue jsValue9 = args[0];
        JsValue jsValue10 = args[1];
        JsValue jsValue11 = args[2];
        c0_2.b(jsValue9 != completionSignal3);
        c0_2.b(jsValue9 != completionSignal4);
        c0_2.b(!ContainerParser.isControlSignal(jsValue9));
        c0_2.b(true ^ ContainerParser.isControlSignal(jsValue10));
        c0_2.b(!ContainerParser.isControlSignal(jsValue11));
        // A null or undefined target causes no write, but the assigned value is still the result,
        // as in every other path.
        if (!ContainerParser.isNullOrUndefined(jsValue9)) {
            String key3 = ContainerParser.asString(jsValue10);
            if (jsValue9 instanceof ObjectValue) {
                ObjectValue objectValue = (ObjectValue) jsValue9;
                // Writes to a read-only object are skipped silently rather than raising an error.
                if (!objectValue.readOnly) {
                    objectValue.setProperty(jsValue11, key3);
                }
            } else if (!(jsValue9 instanceof ArrayValue)) {
                jsValue9.setProperty(jsValue11, key3);
            } else {
                ArrayValue arrayValue = (ArrayValue) jsValue9;
                ArrayList<JsValue> arrayList6 = arrayValue.elements;
                // Assigning "length" resizes the array through setLength. Only finite whole
                // numbers appear in the condition passed to c0_2.b.
                if ("length".equals(key3)) {
                    double newLength = ContainerParser.toNumber(jsValue11);
                    c0_2.b(!Double.isInfinite(newLength) && newLength == Math.floor(newLength));
                    arrayValue.setLength((int) newLength);
                } else {
                    double numericKey3 = ContainerParser.toNumber(jsValue10);
                    // Negative or infinite keys are stored as named properties, not elements.
                    if (Double.isInfinite(numericKey3) || numericKey3 < 0.0) {
                        jsValue9.setProperty(jsValue11, key3);
                    } else {
                        // NaN reaches here, because NaN < 0.0 is false. It truncates to 0, but the
                        // key text "NaN" differs from "0", so it becomes a named property.
                        int i4 = (int) numericKey3;
                        if (key3.equals(Integer.toString(i4))) {
                            if (i4 >= 0) {
                                // Writing past the end grows the array first. With two elements
                                // and key "5", setLength(6) runs and then index 5 is set.
                                if (i4 >= arrayList6.size()) {
                                    arrayValue.setLength(i4 + 1);
                                }
                                arrayList6.set(i4, jsValue11);
                            } else {
                                throw new IndexOutOfBoundsException();
                            }
                        } else {
                            jsValue9.setProperty(jsValue11, key3);
                        }
                    }
                }
            }
        }
        return jsValue11;
      case 14:
        // switch: cases fall through once one has matched
        c0_2.b(args.length == 3);
        c0_2.b(args[1] instanceof ArrayValue);
        c0_2.b(args[2] instanceof ArrayValue);
        JsValue jsValue12 = args[0];
        ArrayList<JsValue> arrayList7 = ((ArrayValue) args[1]).elements;
        ArrayList<JsValue> arrayList8 = ((ArrayValue) args[2]).elements;
        c0_2.b(arrayList8.size() <= arrayList7.size() + 1);
        boolean matched = false;
        // Once a case has matched, later case expressions are not evaluated, because the ||
        // short-circuits. Their bodies run in sequence until a break, continue or return. For
        // cases [1, 2] and value 1, both bodies run, followed by the default body.
        for (int i5 = 0; i5 < arrayList7.size(); i5++) {
            if (matched || ContainerParser.strictEquals(jsValue12, ContainerParser.evaluate(env, arrayList7.get(i5)))) {
                matched = true;
                JsValue result2 = ContainerParser.evaluate(env, arrayList8.get(i5));
                if (result2 instanceof CompletionSignal) {
                    if (result2 == completionSignal2 || ((CompletionSignal) result2).isReturn) {
                        return result2;
                    }
                    if (result2 == completionSignal) {
                        return completionSignal4;
                    }
                } else {
                    matched = true;
                }
            }
        }
        // A body list one longer than the case list holds a default body. It runs last whenever no
        // earlier body broke or returned, matched or not.
        if (arrayList7.size() < arrayList8.size()) {
            JsValue result3 = ContainerParser.evaluate(env, arrayList8.get(arrayList8.size() - 1));
            if ((result3 instanceof CompletionSignal) && (result3 == completionSignal2 || ((CompletionSignal) result3).isReturn)) {
                return result3;
            }
        }
        return completionSignal4;
      case 15:
        // Addition or string concatenation
        c0_2.b(args.length == 2);
        JsValue jsValue13 = args[0];
        JsValue jsValue14 = args[1];
        if (((jsValue13 instanceof CompletionSignal) && jsValue13 != completionSignal4 && jsValue13 != completionSignal3) || (jsValue14 instanceof CompletionSignal) && jsValue14 != completionSignal4 && jsValue14 != completionSignal3) {
            throw new IllegalArgumentException("Illegal InternalType passed to Add.");
        }
        // Objects, arrays and functions become strings first. So an array added to a number gives
        // concatenation rather than numeric addition.
        if ((jsValue13 instanceof ObjectValue) || (jsValue13 instanceof ArrayValue) || (jsValue13 instanceof FunctionValue)) {
            jsValue13 = new StringValue(ContainerParser.asString(jsValue13));
        }
        if ((jsValue14 instanceof ObjectValue) || (jsValue14 instanceof ArrayValue) || (jsValue14 instanceof FunctionValue)) {
            jsValue14 = new StringValue(ContainerParser.asString(jsValue14));
        }
        // If either side is a string after conversion, both sides are stringified and joined.
        if ((jsValue13 instanceof StringValue) || (jsValue14 instanceof StringValue)) {
            String leftText = ContainerParser.asString(jsValue13);
            String rightText = ContainerParser.asString(jsValue14);
            StringBuilder sb = new StringBuilder(leftText.length() + rightText.length());
            sb.append(leftText);
            sb.append(rightText);
            return new StringValue(sb.toString());
        }
        // Only when neither side is a string are the values added numerically.
        return new NumberValue(ContainerParser.addNumbers(jsValue13, jsValue14));
      case 16:
        // Division
        c0_2.b(args.length == 2);
        double dividend = ContainerParser.toNumber(args[0]);
        double divisor = ContainerParser.toNumber(args[1]);
        if (Double.isNaN(dividend) || Double.isNaN(divisor)) {
            return new NumberValue(Double.NaN);
        }
        if (Double.isInfinite(dividend) && Double.isInfinite(divisor)) {
            return new NumberValue(Double.NaN);
        }
        // Double.compare treats -0.0 as below 0.0, so a negative zero counts as negative when the
        // sign of an infinite result is picked.
        boolean negative1 = Double.compare(dividend, 0.0) < 0.0;
        boolean negative2 = Double.compare(divisor, 0.0) < 0.0;
        if (Double.isInfinite(dividend) && !Double.isInfinite(divisor)) {
            return new NumberValue(true != (negative1 ^ negative2) ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY);
        } else if (!Double.isInfinite(dividend) && Double.isInfinite(divisor)) {
            return new NumberValue(0.0);
        } else {
            // A zero dividend gives NaN for 0/0 and positive 0.0 otherwise, whatever the signs.
            // For example, -0.0 / 5 gives 0.0.
            if (dividend == 0.0) {
                return divisor == 0.0 ? new NumberValue(Double.NaN) : new NumberValue(0.0);
            }
            // A finite nonzero dividend over a signed zero gives an infinity signed by the
            // operands. For example, 7 / -0.0 has negative2 true, so it gives NEGATIVE_INFINITY.
            if (!Double.isInfinite(dividend) && dividend != 0.0 && divisor == 0.0) {
                return new NumberValue(true != (negative1 ^ negative2) ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY);
            }
            return new NumberValue(dividend / divisor);
        }
      case 17:
        // Remainder
        c0_2.b(args.length == 2);
        double dividend2 = ContainerParser.toNumber(args[0]);
        double divisor2 = ContainerParser.toNumber(args[1]);
        if (Double.isNaN(dividend2) || Double.isNaN(divisor2)) {
            return new NumberValue(Double.NaN);
        }
        // An infinite dividend or a zero divisor makes the remainder NaN; for example, Infinity %
        // 2 is NaN.
        if (Double.isInfinite(dividend2) || divisor2 == 0.0) {
            return new NumberValue(Double.NaN);
        }
        // At this point the dividend is finite and the divisor is nonzero. A finite divisor uses
        // Java %, while an infinite divisor returns the dividend unchanged; for example, 5 %
        // Infinity is 5.
        if (Double.isInfinite(dividend2) || !Double.isInfinite(divisor2)) {
            if (dividend2 == 0.0 && !(divisor2 == 0.0 || Double.isInfinite(divisor2))) {
                return new NumberValue(dividend2);
            }
            return new NumberValue(dividend2 % divisor2);
        }
        return new NumberValue(dividend2);
      case 18:
        // Multiplication
        c0_2.b(args.length == 2);
        double factor1 = ContainerParser.toNumber(args[0]);
        double factor2 = ContainerParser.toNumber(args[1]);
        if (Double.isNaN(factor1) || Double.isNaN(factor2)) {
            return new NumberValue(Double.NaN);
        }
        // Infinity times zero, in either order, is NaN.
        if ((Double.isInfinite(factor1) && factor2 == 0.0) || (factor1 == 0.0 && Double.isInfinite(factor2))) {
            return new NumberValue(Double.NaN);
        }
        if (!Double.isInfinite(factor1) && !Double.isInfinite(factor2)) {
            return new NumberValue(factor1 * factor2);
        }
        // One factor is infinite and the other is nonzero. The sign follows the XOR of the operand
        // signs, so -Infinity * 2 gives NEGATIVE_INFINITY.
        return new NumberValue(true != ((Double.compare(factor1, 0.0) < 0.0) ^ (Double.compare(factor2, 0.0) < 0.0)) ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY);
      case 19:
        // Subtraction
        c0_2.b(args.length == 2);
        // Subtraction reuses numeric addition with the right operand negated.
        return new NumberValue(ContainerParser.addNumbers(args[0], new NumberValue(-ContainerParser.toNumber(args[1]))));
      case 20:
        // charAt
        int length14 = args.length;
        c0_2.b(length14 == 1 || length14 == 2);
        c0_2.b(args[0] instanceof StringValue);
        String str8 = ((StringValue) args[0]).value;
        if (length14 == 2) {
            intValue = (int) ContainerParser.toInteger(args[1]);
        } else {
            intValue = 0;
        }
        // The position defaults to 0, and an out-of-range position yields an empty string rather
        // than undefined.
        if (intValue < 0 || intValue >= str8.length()) {
            return new StringValue("");
        }
        return new StringValue(String.valueOf(str8.charAt(intValue)));
      case 21:
        // concat
        c0_2.b(args.length > 0);
        c0_2.b(args[0] instanceof StringValue);
        StringBuilder sb2 = new StringBuilder(((StringValue) args[0]).value);
        for (int index = 1; index < args.length; index++) {
            sb2.append(ContainerParser.asString(args[index]));
        }
        return new StringValue(sb2.toString());
      case 22:
        // indexOf
        int length4 = args.length;
        c0_2.b(length4 == 2 || length4 == 3);
        c0_2.b(args[0] instanceof StringValue);
        String str9 = ((StringValue) args[0]).value;
        String search = ContainerParser.asString(args[1]);
        double d = 0.0;
        if (length4 >= 3) {
            d = ContainerParser.toInteger(args[2]);
        }
        // The start position is clamped into [0, length]. On a three-character string, -5 becomes
        // 0 and 100 becomes 3.
        return new NumberValue((double) str9.indexOf(search, (int) Math.min(Math.max(d, 0.0), (double) str9.length())));
      case 23:
        // lastIndexOf
        int length5 = args.length;
        c0_2.b(length5 == 2 || length5 == 3);
        c0_2.b(args[0] instanceof StringValue);
        String str10 = ((StringValue) args[0]).value;
        String search2 = ContainerParser.asString(args[1]);
        double d2 = Double.POSITIVE_INFINITY;
        // Without a position, or with one that converts to NaN, the search starts from +Infinity
        // clamped to the length. So on "abcabc", looking for "c" searches from 6 and finds 5.
        if (!(length5 != 3 || Double.isNaN(ContainerParser.toNumber(args[2])))) {
            d2 = ContainerParser.toInteger(args[2]);
        }
        return new NumberValue((double) str10.lastIndexOf(search2, (int) Math.min(Math.max(d2, 0.0), (double) str10.length())));
      case 24:
        // match
        int length6 = args.length;
        c0_2.b(length6 == 1 || length6 == 2);
        c0_2.b(args[0] instanceof StringValue);
        StringValue stringValue = (StringValue) args[0];
        if (length6 >= 2) {
            str = ContainerParser.asString(args[1]);
        } else {
            str = "";
        }
        // The pattern is compiled as a Java regular expression. The result holds only the first
        // match text, or NULL when nothing matches. An empty pattern matches at once, giving an
        // array containing "".
        Matcher matcher = Pattern.compile(str).matcher(stringValue.value);
        if (matcher.find()) {
            ArrayList arrayList9 = new ArrayList();
            arrayList9.add(new StringValue(matcher.group()));
            completionSignal3 = new ArrayValue(arrayList9);
        }
        return completionSignal3;
      case 25:
        // replace (first occurrence)
        int length7 = args.length;
        c0_2.b(0 < length7 && length7 <= 3);
        c0_2.b(args[0] instanceof StringValue);
        String str11 = ((StringValue) args[0]).value;
        if (length7 == 1) {
            return new StringValue(str11);
        }
        String target = ContainerParser.asString(args[1]);
        if (length7 >= 3) {
            completionSignal4 = args[2];
        }
        // Only the first literal occurrence is replaced, found with indexOf rather than a regular
        // expression. With no replacement argument, the undefined value is stringified and
        // inserted.
        int indexOf = str11.indexOf(target);
        if (indexOf == -1) {
            return new StringValue(str11);
        }
        if (completionSignal4 instanceof FunctionValue) {
            // A function replacement is called with the matched text, its index and the whole
            // string, and its result is stringified.
            completionSignal4 = ((FunctionValue) completionSignal4).function.call(env, new StringValue(target), new NumberValue((double) indexOf), new StringValue(str11));
        }
        String replacement = ContainerParser.asString(completionSignal4);
        // For example, replacing "b" in "abc" keeps "a" as the prefix and "c" as the suffix, from
        // index 1 + 1 = 2.
        return new StringValue(str11.substring(0, indexOf) + replacement + str11.substring(target.length() + indexOf));
      case 26:
        // search
        int length8 = args.length;
        c0_2.b(length8 == 1 || length8 == 2);
        c0_2.b(args[0] instanceof StringValue);
        StringValue stringValue2 = (StringValue) args[0];
        if (length8 >= 2) {
            str2 = ContainerParser.asString(args[1]);
        } else {
            str2 = "";
        }
        // Gives the start index of the first regular-expression match, or -1.
        Matcher matcher2 = Pattern.compile(str2).matcher(stringValue2.value);
        if (matcher2.find()) {
            return new NumberValue((double) matcher2.start());
        }
        return new NumberValue(-1.0d);
      case 27:
        // slice
        int length9 = args.length;
        c0_2.b(0 < length9 && length9 <= 3);
        c0_2.b(args[0] instanceof StringValue);
        String str12 = ((StringValue) args[0]).value;
        double start = length9 < 2 ? 0.0 : ContainerParser.toInteger(args[1]);
        double length10 = (double) str12.length();
        if (length9 == 3 && args[2] != completionSignal4) {
            length10 = ContainerParser.toInteger(args[2]);
        }
        // Negative bounds count back from the end, and both bounds are clamped into [0, length].
        // For "hello" with -3, the start is 2, the end defaults to 5, and the result is "llo".
        if (start < 0.0) {
            start = Math.max(((double) str12.length()) + start, 0.0);
        } else {
            start = Math.min(start, (double) str12.length());
        }
        if (length10 < 0.0) {
            length10 = Math.max(((double) str12.length()) + length10, 0.0);
        } else {
            length10 = Math.min(length10, (double) str12.length());
        }
        // An end before the start collapses to an empty range. For example, slice(3, 1) computes
        // max(0, 1 - 3) + 3 = 3, so it returns substring(3, 3), which is "".
        int max = Math.max(0, ((int) length10) - ((int) start)) + ((int) start);
        return new StringValue(str12.substring((int) start, max));
      case 28:
        // split
        int length11 = args.length;
        c0_2.b(length11 == 1 || length11 == 2);
        c0_2.b(args[0] instanceof StringValue);
        ArrayList arrayList10 = new ArrayList();
        // With no separator, the array holds the original StringValue itself.
        if (length11 == 1) {
            arrayList10.add(args[0]);
        } else {
            String str13 = ((StringValue) args[0]).value;
            String separator = ContainerParser.asString(args[1]);
            boolean isEmpty = separator.isEmpty();
            // String.split treats the separator as a regular expression. Limit -1 keeps trailing
            // empty pieces, so "a,b," gives "a", "b", "". An empty separator uses limit 0, and any
            // leading empty piece is skipped below.
            String[] split = str13.split(separator, isEmpty ^ true ? -1 : 0);
            if (isEmpty && split.length > 0 && split[0].isEmpty()) {
                i = 1;
            }
            while (i < split.length) {
                arrayList10.add(new StringValue(split[i]));
                i++;
            }
        }
        return new ArrayValue(arrayList10);
      default:
        // substring
        int length12 = args.length;
        c0_2.b(0 < length12 && length12 <= 3);
        c0_2.b(args[0] instanceof StringValue);
        String str14 = ((StringValue) args[0]).value;
        // Unlike slice, bounds are clamped into [0, length] and then swapped when reversed. So
        // "hello" with 4 and 1 gives substring(1, 4), which is "ell".
        double start2 = ContainerParser.toInteger(length12 < 2 ? completionSignal4 : args[1]);
        double length13 = (double) str14.length();
        if (length12 == 3 && args[2] != completionSignal4) {
            // The end argument is passed through ContainerParser.evaluate before conversion, which
            // slice does not do.
            length13 = ContainerParser.toInteger(ContainerParser.evaluate(env, args[2]));
        }
        double min = Math.min(Math.max(start2, 0.0), (double) str14.length());
        double min2 = Math.min(Math.max(length13, 0.0), (double) str14.length());
        int min3 = (int) Math.min(min, min2);
        int max2 = (int) Math.max(min, min2);
        return new StringValue(str14.substring(min3, max2));
    }
  }
}
