/*
 * Kotlin function-reference object that maps an ItemModel to its toString result; getOwner,
 * getSignature and getName describe that method for reflection. The shared INSTANCE is passed as a
 * mapper and behaves the same as ItemToStringAltFunction.
 */
package app.ui;

import app.rules.config.model.ItemModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ItemToStringFunction extends FunctionReference implements Function1 {
   public static final ItemToStringFunction INSTANCE = new ItemToStringFunction();

   public ItemToStringFunction() {
      super(1);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(ItemModel.class);
   }

   @Override
   public final String getSignature() {
      return "toString()Ljava/lang/String;";
   }

   @Override
   public final String getName() {
      return "toString";
   }

   @Override
   public Object invoke(Object item) {
      // The cast throws ClassCastException for any argument that is not an ItemModel.
      return ((ItemModel)item).toString();
   }
}
