#!/usr/bin/env bash
# Builds the mod and starts the stand-in dedicated server with it (the README's start command).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -DskipTests package
cp="target/classes:$(cat target/classpath.txt)"
for mod in stubs/mods/*/; do cp="$cp:$mod"; done
exec java -Dfabric.configDir=config -cp "$cp" net.fabricmc.loader.impl.launch.knot.KnotServer "$@"
