/*
 * Tests that run source text through Lexer and Parser and check the resulting tree by node class
 * and accessor values, along with how errors surface. The helpers build on each other: parse casts
 * the root to Module, body wraps statements in a one-function module and returns its block, and
 * expr turns an expression into the first statement of that block. The as helper demands an exact
 * class before casting, so each test walks to a node and pins its precise kind, name or literal
 * value. The error tests check the exception type, the report printed on standard error, and the
 * scanner's line and column.
 */
package parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ast.*;
import ast.Module;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import org.junit.Test;

public class ParserTest
{
  /**
   * The cast assumes a successful parse yields a Module; on bad input, parse throws instead of
   * returning, as the error tests rely on.
   */
  private static Module parse(String source) throws Exception
  {
    return (Module) new Parser().parse(new Lexer(new StringReader(source)));
  }

  private static Block body(String statements) throws Exception
  {
    // The statements become the whole body of void function f in module m, so the function is
    // declaration 0 and its block holds exactly the given statements in order.
    FunctionDeclaration f = (FunctionDeclaration) parse("module m { void f() { " + statements + " } }").getDeclaration(0);
    return f.getBlock();
  }

  private static Expr expr(String expression) throws Exception
  {
    // Appending the semicolon makes the text an expression statement; only statement 0 is read.
    return ((ExprStmt) body(expression + ";").getStmt(0)).getExpr();
  }

  private static TypeName fieldType(Module m, int i)
  {
    // Throws ClassCastException if declaration i is not a field, which makes a misparsed
    // declaration fail the test.
    return ((FieldDeclaration) m.getDeclaration(i)).getVarDecl().getTypeName();
  }

  private static <T> T as(Class<T> type, Object node)
  {
    // Compares classes exactly rather than with instanceof, so a subclass or sibling node kind
    // fails the assertion.
    assertEquals(type, node.getClass());
    return type.cast(node);
  }

  @Test
  public void moduleHoldsImportsAndDeclarationsInSourceOrder() throws Exception
  {
    Module m = parse("module shapes { import io; import lists;\n"
        + "public int area(int w, Box b) { return; }\n"
        + "boolean done;\n"
        + "public type Box = \"java.awt.Rectangle\"; }");
    assertEquals("shapes", m.getName());
    assertEquals(2, m.getNumImport());
    assertEquals("io", m.getImport(0).getName());
    assertEquals("lists", m.getImport(1).getName());
    // Imports are counted apart from declarations, leaving three declarations: function, field,
    // type, in source order.
    assertEquals(3, m.getNumDeclaration());

    FunctionDeclaration f = as(FunctionDeclaration.class, m.getDeclaration(0));
    assertTrue(f.getAccessibility().getPublic());
    as(IntTypeName.class, f.getReturnType());
    assertEquals("area", f.getName());
    assertEquals(2, f.getNumParameter());
    assertEquals("w", f.getParameter(0).getName());
    as(IntTypeName.class, f.getParameter(0).getTypeName());
    assertEquals("Box", as(UserTypeName.class, f.getParameter(1).getTypeName()).getName());
    as(ReturnStmt.class, f.getBlock().getStmt(0));

    FieldDeclaration field = as(FieldDeclaration.class, m.getDeclaration(1));
    // Without the public keyword the accessibility node is still present and reports false.
    assertFalse(field.getAccessibility().getPublic());
    assertEquals("done", field.getVarDecl().getName());
    as(BooleanTypeName.class, field.getVarDecl().getTypeName());

    TypeDeclaration type = as(TypeDeclaration.class, m.getDeclaration(2));
    assertTrue(type.getAccessibility().getPublic());
    assertEquals("Box", type.getName());
    // The stored text is the string literal's content without its quotes.
    assertEquals("java.awt.Rectangle", type.getText());
  }

  @Test
  public void typesAndNestedArrays() throws Exception
  {
    Module m = parse("module m { int a; boolean b; void c; Name d; int[][] e; Name[] f; boolean[] g; void[] h; }");
    Class<?>[] plain = { IntTypeName.class, BooleanTypeName.class, VoidTypeName.class, UserTypeName.class };
    // Index i in plain matches field i, covering int, boolean, void and a named type in that
    // order.
    for (int i = 0; i < 4; i++)
    {
      assertEquals(plain[i], fieldType(m, i).getClass());
    }
    assertEquals("Name", ((UserTypeName) fieldType(m, 3)).getName());
    // Two bracket pairs give two nested ArrayTypeName levels before reaching int.
    ArrayTypeName e = as(ArrayTypeName.class, fieldType(m, 4));
    as(IntTypeName.class, as(ArrayTypeName.class, e.getElementType()).getElementType());
    ArrayTypeName f = as(ArrayTypeName.class, fieldType(m, 5));
    assertEquals("Name", as(UserTypeName.class, f.getElementType()).getName());
    ArrayTypeName g = as(ArrayTypeName.class, fieldType(m, 6));
    as(BooleanTypeName.class, g.getElementType());
    ArrayTypeName h = as(ArrayTypeName.class, fieldType(m, 7));
    as(VoidTypeName.class, h.getElementType());
  }

  @Test
  public void statements() throws Exception
  {
    // Eight statements: a declaration, a block, an if-else, a nested if, a while, a return with a
    // value, a bare return and an expression statement.
    Block b = body("int[] x; { x; } if (c) x; else { } if (c) if (d) x; else y; while (c) break; return 1; return; x;");
    assertEquals(8, b.getNumStmt());
    LocalVarDecl local = as(VarDeclStmt.class, b.getStmt(0)).getLocalVarDecl();
    assertEquals("x", local.getName());
    as(IntTypeName.class, as(ArrayTypeName.class, local.getTypeName()).getElementType());
    assertEquals(1, as(Block.class, b.getStmt(1)).getNumStmt());

    IfStmt withElse = as(IfStmt.class, b.getStmt(2));
    assertEquals("c", as(VarName.class, withElse.getCondition()).getName());
    as(ExprStmt.class, withElse.getThen());
    assertTrue(withElse.hasElse());
    as(Block.class, withElse.getElse());

    IfStmt outer = as(IfStmt.class, b.getStmt(3));
    assertFalse(outer.hasElse());
    // The dangling else binds to the inner if: the outer if has no else, the inner one does.
    assertTrue(as(IfStmt.class, outer.getThen()).hasElse());

    WhileStmt loop = as(WhileStmt.class, b.getStmt(4));
    as(VarName.class, loop.getCondition());
    as(BreakStmt.class, loop.getBody());
    assertEquals(1, as(IntLiteral.class, as(ReturnStmt.class, b.getStmt(5)).getExpr()).getValue());
    assertFalse(as(ReturnStmt.class, b.getStmt(6)).hasExpr());
    as(VarName.class, as(ExprStmt.class, b.getStmt(7)).getExpr());
  }

  @Test
  public void assignmentsToVariablesAndArrayElements() throws Exception
  {
    // Assignment is right-associative: x = y = 1 parses as x = (y = 1), so the value is itself an
    // Assignment.
    Assignment a = as(Assignment.class, expr("x = y = 1"));
    assertEquals("x", as(VarName.class, a.getTarget()).getName());
    as(VarName.class, as(Assignment.class, a.getValue()).getTarget());

    Assignment element = as(Assignment.class, expr("a[i][j] = f()[0]"));
    // Indexing is left-associative: a[i][j] is (a[i])[j], so the outer node indexes by j and its
    // base is a[i].
    ArrayIndex outer = as(ArrayIndex.class, element.getTarget());
    assertEquals("j", as(VarName.class, outer.getIndex()).getName());
    ArrayIndex inner = as(ArrayIndex.class, outer.getBase());
    assertEquals("a", as(VarName.class, inner.getBase()).getName());
    assertEquals("i", as(VarName.class, inner.getIndex()).getName());
    as(Call.class, as(ArrayIndex.class, element.getValue()).getBase());
  }

  @Test
  public void comparisonsOnePerLevel() throws Exception
  {
    String[] operators = { "==", "!=", "<", "<=", ">", ">=" };
    Class<?>[] nodes = { EqExpr.class, NeqExpr.class, LtExpr.class, LeqExpr.class, GtExpr.class, GeqExpr.class };
    for (int i = 0; i < operators.length; i++)
    {
      // With b + 1 on the right, child 1 being an AddExpr shows that addition binds tighter than
      // every comparison operator.
      Expr e = expr("a " + operators[i] + " b + 1");
      assertEquals(nodes[i], e.getClass());
      as(AddExpr.class, e.getChild(1));
    }
    // Comparisons do not chain, so a second comparison operator at the same level is a parse
    // error.
    assertThrows(beaver.Parser.Exception.class, () -> expr("a < b < c"));
  }

  @Test
  public void precedenceAndLeftAssociativity() throws Exception
  {
    // Expected tree is (a - (b * (-c))) + d: + and - associate left, * binds tighter, and unary
    // minus binds tightest.
    AddExpr add = as(AddExpr.class, expr("a - b * -c + d"));
    assertEquals("d", as(VarName.class, add.getRight()).getName());
    SubExpr sub = as(SubExpr.class, add.getLeft());
    assertEquals("a", as(VarName.class, sub.getLeft()).getName());
    MulExpr mul = as(MulExpr.class, sub.getRight());
    as(NegExpr.class, mul.getRight());

    // / and % share a level and associate left, giving (a / b) % c.
    ModExpr mod = as(ModExpr.class, expr("a / b % c"));
    as(DivExpr.class, mod.getLeft());
    MulExpr grouped = as(MulExpr.class, expr("(a + b) * c"));
    as(AddExpr.class, grouped.getLeft());
  }

  @Test
  public void callsLiteralsAndIndexing() throws Exception
  {
    Call none = as(Call.class, expr("f()"));
    assertEquals("f", none.getFunctionName().getName());
    assertEquals(0, none.getNumArg());
    // The string value drops the quotes and keeps the inner space; the array literal's elements
    // are counted apart from the call's five arguments.
    Call several = as(Call.class, expr("g(\"a b\", 42, true, false, [1, 2])"));
    assertEquals(5, several.getNumArg());
    assertEquals("a b", as(StringLiteral.class, several.getArg(0)).getValue());
    assertEquals(42, as(IntLiteral.class, several.getArg(1)).getValue());
    assertTrue(as(BooleanLiteral.class, several.getArg(2)).getValue());
    assertFalse(as(BooleanLiteral.class, several.getArg(3)).getValue());
    ArrayLiteral array = as(ArrayLiteral.class, several.getArg(4));
    assertEquals(2, array.getNumElement());
    assertEquals(2, as(IntLiteral.class, array.getElement(1)).getValue());

    // Indexing applies to the result of a call and to an array literal as well as to names.
    ArrayIndex onCall = as(ArrayIndex.class, expr("h(1)[2]"));
    assertEquals("h", as(Call.class, onCall.getBase()).getFunctionName().getName());
    ArrayIndex onLiteral = as(ArrayIndex.class, expr("[7][0]"));
    as(ArrayLiteral.class, onLiteral.getBase());
  }

  @Test
  public void syntaxErrorIsReportedWithItsPlaceAndThrows() throws Exception
  {
    PrintStream err = System.err;
    ByteArrayOutputStream report = new ByteArrayOutputStream();
    // Redirecting standard error captures the parser's report, and the finally block restores the
    // stream even when the assertion fails.
    System.setErr(new PrintStream(report, true));
    try
    {
      assertThrows(beaver.Parser.Exception.class, () -> parse("module m {\n  int x }"));
    }
    finally
    {
      System.setErr(err);
    }
    assertTrue(report.toString(), report.toString().startsWith("2,9-2,9: Syntax Error"));
    // Empty input also throws, since a module is required.
    assertThrows(beaver.Parser.Exception.class, () -> parse(""));
  }

  @Test
  public void unknownCharacterIsAScannerException() throws Exception
  {
    Lexer lexer = new Lexer(new StringReader("module\n  m #"));
    assertEquals(Parser.Terminals.MODULE, lexer.nextToken().getId());
    assertEquals(Parser.Terminals.ID, lexer.nextToken().getId());
    beaver.Scanner.Exception e = assertThrows(beaver.Scanner.Exception.class, lexer::nextToken);
    assertEquals(2, e.line);
    assertEquals(5, e.column);
  }

  @Test
  public void intLiteralAboveTheRangeThrows() throws Exception
  {
    // 2147483647 is Integer.MAX_VALUE; one more does not fit an int, so the literal's conversion
    // during parsing throws NumberFormatException rather than wrapping.
    assertEquals(2147483647, ((IntLiteral) expr("2147483647")).getValue());
    assertThrows(NumberFormatException.class, () -> expr("2147483648"));
  }
}
