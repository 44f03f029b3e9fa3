// Stand-in for Realm's annotation processor (see README): for each @RealmClass it writes
// io.realm.<Name>RealmProxy from RealmProxy.template beside this file and the model's fields.
package io.realm.processor;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Scanner;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.util.ElementFilter;
import javax.tools.Diagnostic;

@SupportedAnnotationTypes("io.realm.annotations.RealmClass")
@SupportedSourceVersion(SourceVersion.RELEASE_8)
public class RealmProcessor extends AbstractProcessor {
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // Realm's processor also writes a mediator for each module, which this stub does not; here
        // only one proxy per @RealmClass type is written.
        for (Element model : roundEnv.getElementsAnnotatedWith(RealmClass.class)) {
            try {
                writeProxy((TypeElement) model);
            } catch (IOException e) {
                processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, e.toString(), model);
            }
        }
        return true;
    }

    // Fills the template with the fields, their accessors and the switches that call them.
    private void writeProxy(TypeElement model) throws IOException {
        String name = model.getSimpleName().toString();
        StringBuilder fields = new StringBuilder();
        StringBuilder types = new StringBuilder();
        StringBuilder links = new StringBuilder();
        StringBuilder accessors = new StringBuilder();
        StringBuilder reads = new StringBuilder();
        StringBuilder writes = new StringBuilder();
        int primaryKey = -1;
        int index = 0;
        for (VariableElement field : ElementFilter.fieldsIn(model.getEnclosedElements())) {
            if (field.getModifiers().contains(Modifier.STATIC)) {
                continue;
            }
            String fieldName = field.getSimpleName().toString();
            String type = field.asType().toString();
            Element typeElement = processingEnv.getTypeUtils().asElement(field.asType());
            boolean link = typeElement != null && typeElement.getAnnotation(RealmClass.class) != null;
            if (field.getAnnotation(PrimaryKey.class) != null) {
                primaryKey = index;
            }
            fields.append('"').append(fieldName).append("\", ");
            // Unlike Realm's processor, which gives boolean, float, double, Date and byte[] fields
            // their own types and rejects unsupported ones, this stub marks every field that is
            // neither a model nor String as INTEGER.
            types.append("RealmFieldType.").append(link ? "OBJECT" : type.equals("java.lang.String") ? "STRING" : "INTEGER").append(", ");
            links.append(link ? type + ".class" : "null").append(", ");
            String accessor = Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
            accessors.append(String.format("    @Override public %1$s get%2$s() { return (%1$s) get(%3$d); }%n"
                + "    @Override public void set%2$s(%1$s value) { set(%3$d, value); }%n", type, accessor, index));
            reads.append(String.format("            case %d: return object.get%s();%n", index, accessor));
            writes.append(String.format("            case %d: object.set%s((%s) value); break;%n", index, accessor, type));
            index++;
        }
        String template;
        try (InputStream in = RealmProcessor.class.getResourceAsStream("RealmProxy.template")) {
            template = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        String source = template.replace("%MODEL%", model.getQualifiedName()).replace("%NAME%", name)
            .replace("%FIELDS%", fields).replace("%TYPES%", types).replace("%LINKS%", links)
            .replace("%PRIMARY_KEY%", String.valueOf(primaryKey)).replace("%ACCESSORS%", accessors)
            .replace("%READS%", reads).replace("%WRITES%", writes);
        try (Writer writer = processingEnv.getFiler().createSourceFile("io.realm." + name + "RealmProxy", model).openWriter()) {
            writer.write(source);
        }
    }
}
